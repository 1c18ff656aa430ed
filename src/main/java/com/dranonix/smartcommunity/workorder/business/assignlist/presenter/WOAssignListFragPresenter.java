/*
 * Builds paged work order queries for one assign record tab and turns the replies into view
 * updates. A call either restarts at page 1 (refresh) or continues from the stored page (load
 * more). It then sends a JSON request through the model and, on a usable reply, hands the list to
 * the view and advances the page. Every failure path shows a toast and still calls
 * onGetAssignRecordSuccess with an empty list, so the view can stop its loading indicators.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.bean.web.WOQueryWorkOrderListBean;
import com.dranonix.smartcommunity.workorder.business.assignlist.contract.WOAssignListFragContract;
import com.dranonix.smartcommunity.workorder.business.assignlist.model.WOAssignListFragModel;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class WOAssignListFragPresenter extends MvpBasePersenter<WOAssignListFragContract.View>
        implements WOAssignListFragContract.Presenter {

    private WOAssignListFragModel woAssignListFragModel;

    /**
     * Next page to request. It starts at 1, is reset on refresh, and is increased only after a
     * successful non-null page, so a failed load more asks for the same page again.
     */
    private int page = 1;
    /**
     * Also the test for the last page: a reply shorter than this means there is no more data.
     */
    private int pageSize = 20;

    public WOAssignListFragPresenter() {
        woAssignListFragModel = new WOAssignListFragModel();
    }


    @Override
    public void getAssignRecordList(boolean isLoadMore, int type) {
        // Without a context or a view, nothing is sent and no view callback fires.
        if (getContext() != null) {

            if (getView() == null) {
                return;
            }
            if (!isLoadMore) {
                page = 1;
            }
            JSONObject queryJsonObject = new JSONObject();
            try {
                queryJsonObject.put("needPage", true);
                queryJsonObject.put("pageNum", page);
                queryJsonObject.put("pageSize", pageSize);
                // type 1: waiting to be dispatched
                if (type == 1) {
                    queryJsonObject.put("queryFlag", RequestEnum.QueryFlag.TodoQuery.getQueryFlagValue());
                } else {
                    queryJsonObject.put("queryFlag", RequestEnum.QueryFlag.DoneQuiry.getQueryFlagValue());
                }
                queryJsonObject.put("roleFlag", RequestEnum.RoleFlag.DispatchRole.getQueryRoleFlag());

            } catch (JSONException e) {
                // A failed put leaves the object partly filled, and the request below is still
                // sent with it.
                e.printStackTrace();
            }
            woAssignListFragModel.getAssignRecordList(getContext(), queryJsonObject.toString(), new RequestListener<WOQueryWorkOrderListBean>() {
                @Override
                public void onRealSuccess(int code, WOQueryWorkOrderListBean woQueryWorkOrderListBean) {
                    if (getView() == null) {
                        return;
                    }
                    if (woQueryWorkOrderListBean == null) {
                        getView().showToast(R.string.wo_assign_get_fail);
                        getView().onGetAssignRecordSuccess(isLoadMore, Collections.emptyList(), true);
                        return;
                    }
                    // A reply whose isSuccess is false is handled like a missing reply: a toast
                    // and an empty list.
                    if (woQueryWorkOrderListBean != null && woQueryWorkOrderListBean.isSuccess()) {
                        if (woQueryWorkOrderListBean.getContent() == null) {
                            getView().onGetAssignRecordSuccess(isLoadMore, Collections.emptyList(), true);
                            return;
                        }
                        // Example: 20 items equals pageSize, so noMoreData is false; 7 items gives
                        // true and the list stops loading more.
                        getView().onGetAssignRecordSuccess(isLoadMore, woQueryWorkOrderListBean.getContent(), woQueryWorkOrderListBean.getContent().size() == pageSize ? false : true);
                        //更新成功后更新待确保 当前页数
                        page++;
                    } else {
                        getView().showToast(R.string.wo_assign_get_fail);
                        getView().onGetAssignRecordSuccess(isLoadMore, Collections.emptyList(), true);
                    }
                }

                @Override
                public void onRealFailure(Throwable throwable) {
                    if (getView() == null) {
                        return;
                    }
                    getView().showToast(R.string.wo_assign_get_fail);
                    getView().onGetAssignRecordSuccess(isLoadMore, Collections.emptyList(), true);

                }
            });

        }
    }
}
