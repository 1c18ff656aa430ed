/*
 * Loads the child list under a selected item for a picker view, following the same flow as the
 * house presenter. The bean's id becomes the parentId of a JSON body, and SelectUnitsModel sends
 * it. The view then receives the content, or an empty list, through refreshUnitList.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;
import com.dranonix.smartcommunity.house.business.selecthouse.contract.SelectUnitsContract;
import com.dranonix.smartcommunity.house.business.selecthouse.model.SelectUnitsModel;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Select units presenter.
 */
public class SelectUnitsPresenter extends MvpBasePersenter<SelectUnitsContract.View> implements SelectUnitsContract.Presenter {

    private SelectUnitsModel selectUnitsModel = new SelectUnitsModel();

    @Override
    public void getUnitsList(HMSelectHouseListBean houseListBean) {
        // A null selection or a missing context returns before loading is shown, so the view's
        // loading state is untouched.
        if (houseListBean == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("parentId", houseListBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback fetches the view through getView on each use instead of capturing it, so a
        // detach that happens later is seen at callback time.
        selectUnitsModel.getUnitsList(getContext(), requestParam.toString(), new RequestListener<HMQueryGateListBean>() {

            @Override
            public void onRealSuccess(int requestCode, HMQueryGateListBean result) {
                if (getView() == null) {
                    return;
                }
                if (result == null) {
                    getView().hideLoading();
                    getView().showToast(R.string.select_gate_get_list_fail);
                    return;
                }
                getView().hideLoading();
                if (result.getContent() != null) {
                    getView().refreshUnitList(result.getContent());
                } else {
                    // A null content list becomes an empty list, so refreshUnitList always gets a
                    // non-null list.
                    getView().refreshUnitList(Collections.<HMSelectHouseListBean>emptyList());
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                // Network errors and null results share one outcome: loading is hidden and the
                // gate-list failure string is toasted.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.select_gate_get_list_fail);
                }
            }
        });

    }
}
