/*
 * Drives the assignment screen. selectDealPerson fetches the handler list for the user's default
 * residential quarter and caches it. The picker reports a row back through getDealPersonName,
 * which records the chosen handler. commitAssign then sends that handler's id with the work order
 * id and remark. Each network callback checks that a view is still attached, and loading is shown
 * before a request and hidden in both outcomes. commitAssign sends nothing until a handler has
 * been picked.
 */
package com.dranonix.smartcommunity.workorder.business.addassign.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.bean.web.WoDealPersonBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoOrderAssignBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoQueryDealPersonBean;
import com.dranonix.smartcommunity.workorder.business.addassign.contract.WOAddAssignContract;
import com.dranonix.smartcommunity.workorder.business.addassign.model.WOAddAssignModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单分派Presenter类
 *
 */

public class WOAddAssignPresenter extends MvpBasePersenter<WOAddAssignContract.View> implements WOAddAssignContract.Presenter {
    private WOAddAssignModel woAddAssignModel = new WOAddAssignModel();
    /**
     * Handler list from the last successful query, reused so reopening the picker does not refetch
     * while it is non-empty.
     */
    private List<WoDealPersonBean> woDealPersonBeans;
    /**
     * Handler picked most recently through getDealPersonName; null until a pick is made, and
     * commitAssign requires it.
     */
    private WoDealPersonBean woDealPersonBean;

    @Override
    public void selectDealPerson() {
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }

        if (woDealPersonBeans != null && woDealPersonBeans.size() > 0) {
            List<String> optionsList = getBottomDealPersonData(woDealPersonBeans);
            getView().getDealPersonSuccess(optionsList);
            return;
        }

        // With no logged-in user or no default quarter, the body goes out as an empty JSON object;
        // a put failure is only logged.
        JSONObject jsonParams = new JSONObject();
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (null != user) {
            LoginBean.DefaultQuarterBean defaultQuarterBean = user.getDefaultQuarter();
            if (defaultQuarterBean != null) {
                String quarterCode = defaultQuarterBean.getQuarterCode();
                try {
                    jsonParams.put("residentialQuarterId", quarterCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        getView().showLoading();
        woAddAssignModel.selectDealPerson(getContext(), jsonParams.toString(), new RequestListener<WoQueryDealPersonBean>() {
            @Override
            public void onRealSuccess(int code, WoQueryDealPersonBean responseData) {
                // The view may have been detached while the request was in flight; then the result
                // is dropped and the loading indicator is left as it is.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();

                if (responseData == null) {
                    getView().showToast(R.string.wo_add_assign_get_deal_person_fail);
                    return;
                }
                // A null content list overwrites the cache with null, so the next tap fetches
                // again; an empty list is shown as an empty picker and is also refetched next
                // time, because the size check above fails.
                woDealPersonBeans = responseData.getContent();
                if (woDealPersonBeans != null) {
                    List<String> optionsList = getBottomDealPersonData(woDealPersonBeans);
                    getView().getDealPersonSuccess(optionsList);
                } else {
                    getView().showToast(R.string.wo_add_assign_get_deal_person_fail);
                }

            }

            @Override
            public void onRealFailure(Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.wo_add_assign_get_deal_person_fail);
            }
        });
    }

    @Override
    public void commitAssign(String workOrderId, String remark) {
        if (getView() == null) {
            return;
        }
        // A handler must be picked first; otherwise only a prompt toast is shown and nothing is
        // sent.
        if (woDealPersonBean == null) {
            getView().showToast(R.string.wo_add_assign_please_select_deal_person);
            return;
        }

        // Body shape is {"communityWorkOrderAllotVo": {"handlePersonId", "workOrderId",
        // "allotDesc"}}; if a put throws, the partly built body is still sent.
        JSONObject requestObject = new JSONObject();
        JSONObject communityWorkOrderAllotVo = new JSONObject();
        try {
            communityWorkOrderAllotVo.put("handlePersonId", woDealPersonBean.getId());
            communityWorkOrderAllotVo.put("workOrderId", workOrderId);
            communityWorkOrderAllotVo.put("allotDesc", remark);
            requestObject.put("communityWorkOrderAllotVo", communityWorkOrderAllotVo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getView().showLoading();
        woAddAssignModel.commitAssign(getContext(), requestObject.toString(), new RequestListener<WoOrderAssignBean>() {
            @Override
            public void onRealSuccess(int code, WoOrderAssignBean responseData) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().onCommitAssignSuccess();
            }

            @Override
            public void onRealFailure(Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.wo_add_assign_commit_fail);
            }
        });

    }

    @Override
    public String getDealPersonName(int position) {
        // Without a loaded list, an empty name is returned and the previous selection is kept.
        if (woDealPersonBeans == null) {
            return "";
        }
        // Positions index the same list the picker was built from, because getBottomDealPersonData
        // keeps list order; for example, picking the third row (position 2) selects
        // woDealPersonBeans.get(2).
        woDealPersonBean = woDealPersonBeans.get(position);
        return woDealPersonBean.getName();
    }

    /**
     * Projects each handler to its name in list order, so picker position n and list index n refer
     * to the same person.
     */
    private List<String> getBottomDealPersonData(List<WoDealPersonBean> woDealPersonBeans) {
        if (woDealPersonBeans == null || woDealPersonBeans.size() == 0) {
            return new ArrayList<>();
        }

        //底部选择弹框显示的数据
        List<String> bottomData = new ArrayList<>();
        for (WoDealPersonBean woDealPersonBean : woDealPersonBeans) {
            bottomData.add(woDealPersonBean.getName());
        }
        return bottomData;
    }
}
