/*
 * Loads pages of work orders for the current user in the handler role, either pending or done,
 * depending on queryFlag. getWorkOrder builds a JSON page request from page, pageSize and
 * queryFlag and hands the outcome to the view's single refresh method. page advances only after a
 * successful load, so a failed load-more retries the same page. A RESULT_OK return from the handle
 * screen reloads from page one.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.bean.web.WOQueryWorkOrderListBean;
import com.dranonix.smartcommunity.workorder.bean.web.WOWorkOrderListInfo;
import com.dranonix.smartcommunity.workorder.business.wolist.contract.WOWorkOrderListContract;
import com.dranonix.smartcommunity.workorder.webmanager.WOWebManagerImpl;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单处理列表Presenter类：处理人的待处理(1)/已处理(2)工单
 */
public class WOWorkOrderListPresenter extends MvpBasePersenter<WOWorkOrderListContract.View>
        implements WOWorkOrderListContract.Presenter {

    //录入处理结果页面的请求码
    private static final int REQUEST_HANDLE = 101;

    /**
     * Starts on the pending query; setQueryFlag must be called before getWorkOrder to list handled
     * orders instead.
     */
    private int queryFlag = RequestEnum.QueryFlag.TodoQuery.getQueryFlagValue();
    /**
     * 1-based number of the next page to request; it is reset to 1 on refresh and increased after
     * each successful page.
     */
    private int page = 1;
    /**
     * Also used to detect the last page: a reply shorter than this ends paging.
     */
    private int pageSize = 20;

    @Override
    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    @Override
    public void getWorkOrder(final boolean isLoadMore) {
        if (getContext() == null || getView() == null) {
            return;
        }
        // A refresh restarts from the first page; load-more keeps the page reached by earlier
        // successes.
        if (!isLoadMore) {
            page = 1;
        }
        JSONObject jsonObj = new JSONObject();
        // put only fails on invalid values such as NaN doubles, which none of these values can be,
        // so the catch is not expected to run.
        try {
            jsonObj.put("needPage", true);
            jsonObj.put("pageNum", page);
            jsonObj.put("pageSize", pageSize);
            jsonObj.put("queryFlag", queryFlag);
            jsonObj.put("roleFlag", RequestEnum.RoleFlag.HandlerRole.getQueryRoleFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WOWebManagerImpl.queryWorkOrderList(getContext(),
                CBGApiManager.getInstance().getFullUrlByResourceId("repair_queryWorkOrder"),
                jsonObj.toString(), new RequestListener<WOQueryWorkOrderListBean>() {
                    @Override
                    public void onRealSuccess(int code, WOQueryWorkOrderListBean data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // A missing body, a false success flag or a null content list are all
                        // handled as a failure, sharing its toast and empty refresh.
                        if (data == null || !data.isSuccess() || data.getContent() == null) {
                            onRealFailure(null);
                            return;
                        }
                        // noMoreData is true when the page is not full. Example: with 20 per page,
                        // 20 rows gives false and 13 rows gives true. If the last page holds
                        // exactly 20, one more request returns an empty list and then ends paging.
                        getView().refreshWorkOrderList(true, isLoadMore, data.getContent(), data.getContent().size() != pageSize);
                        // Incremented after the view is refreshed, so the next load-more asks for
                        // the following page.
                        page++;
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        getView().showToast(R.string.wo_list_get_fail);
                        // The view gets an empty list and noMoreData true, so it can stop its
                        // refresh or load-more state.
                        getView().refreshWorkOrderList(false, isLoadMore, Collections.<WOWorkOrderListInfo>emptyList(), true);
                    }
                }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //录入处理结果后刷新列表
        if (requestCode == REQUEST_HANDLE && resultCode == Activity.RESULT_OK) {
            // Reloading from page one makes the handled order drop out of, or move within, the
            // list.
            getWorkOrder(false);
        }
    }
}
