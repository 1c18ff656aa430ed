/*
 * Builds a paged query for repair records, filtered to finished or unfinished by the search type,
 * and sends it through the model. It passes the result to the view. The page counter carries over
 * between calls: a refresh resets it to 1, and each response with non-null content advances it, so
 * the next load-more asks for the following page. Every response that reaches an attached view
 * ends in onGetReportRecordSuccess, even on error or empty data, so the view can stop its refresh
 * and load-more indicators. The last argument tells the view whether more pages may exist.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventRecordBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventRecordBean;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.contract.REReportRecordFragContract;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.model.REReportRecordFragModel;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.view.REReportRecordFragment;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件报修中报修记录列表界面presenter
 */
public class REReportRecordFragPresenter extends MvpBasePersenter<REReportRecordFragContract.View> implements REReportRecordFragContract.Presenter {

    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and goes up only after a
     * response whose content is not null.
     */
    private int page = 1;
    /**
     * Rows asked for per page. It is also the end-of-data test: any page whose size differs from
     * this marks no more data.
     */
    private int pageSize = 20;

    private REReportRecordFragModel reReportRecordFragModel = new REReportRecordFragModel();

    @Override
    public void getReportRecordList(final boolean isLoadMore, int searchType) {
        // Without a context or a view the request is never sent, so no callback reaches the view
        // for this call.
        if (getContext() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        // A refresh starts over from page 1. A load-more keeps the current value, which is 2 after
        // one successful first page.
        if (!isLoadMore) {
            page = 1;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("needPage", true);//是否需要分页
            jsonObj.put("pageNum", page);//页码
            jsonObj.put("pageSize", pageSize);//每页数据量
            jsonObj.put("queryFlag", RequestEnum.QueryFlag.AllQuiry.getQueryFlagValue());//查询标志
            jsonObj.put("roleFlag", RequestEnum.RoleFlag.ReportRole.getQueryRoleFlag());//角色标志
            // Any search type other than TYPE_FINISHED, TYPE_UN_FINISHED included, queries
            // unfinished records.
            if (searchType == REReportRecordFragment.TYPE_FINISHED) {
                jsonObj.put("finishFlag", RequestEnum.FinishFlag.FINISHED.getFinishFlag());//完结状态：已完结
            } else {
                jsonObj.put("finishFlag", RequestEnum.FinishFlag.UNFINISHED.getFinishFlag());//完结状态：未完结
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback captures isLoadMore so the view knows whether to append this page or
        // replace its list.
        reReportRecordFragModel.getReportRecordList(getContext(), jsonObj.toString(), new RequestListener<REQueryEventRecordBean>() {
            @Override
            public void onRealSuccess(int code, REQueryEventRecordBean data) {
                // The view may detach while the request is in flight. The result is then dropped
                // and page does not change.
                if (getView() == null) {
                    return;
                }

                if (data == null) {
                    getView().showToast(R.string.event_record_get_fail);
                    // A null response counts as a failure. The view gets an empty list with
                    // no-more-data set, which stops its indicators, and a refresh clears the list.
                    getView().onGetReportRecordSuccess(isLoadMore, Collections.<REEventRecordBean>emptyList(), true);
                } else {
                    if (data.isSuccess()) {
                        if (data.getContent() != null) {
                            // Example with pageSize 20: 20 rows means more may exist, 7 rows means
                            // no more data. The view is updated before page is advanced.
                            getView().onGetReportRecordSuccess(isLoadMore, data.getContent(), data.getContent().size() != pageSize);
                            // This is the only place page advances, so after an error or null
                            // content the next load-more asks for the same page again.
                            page++;
                        } else {
                            // The server reports success but returns no content. That is treated
                            // as the end of data, with no toast.
                            getView().onGetReportRecordSuccess(isLoadMore, Collections.<REEventRecordBean>emptyList(), true);
                        }
                    } else {
                        // The server answered but flagged the query as unsuccessful.
                        getView().showToast(R.string.event_record_get_fail);
                        getView().onGetReportRecordSuccess(isLoadMore, Collections.<REEventRecordBean>emptyList(), true);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable t) {
                if (getView() == null) {
                    return;
                }

                // A transport failure ends the same way as a null response: toast, empty list, no
                // more data.
                getView().showToast(R.string.event_record_get_fail);
                getView().onGetReportRecordSuccess(isLoadMore, Collections.<REEventRecordBean>emptyList(), true);
            }
        });
    }

}
