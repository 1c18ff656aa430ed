/*
 * Loads the child entries of a selected item for a picker. The selected bean's id becomes the
 * parentId in a JSON body, SelectHouseModel sends it, and the callback hides loading and hands the
 * content, or an empty list, to the view's house list. Failures and null results both show the
 * gate-list failure string.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;
import com.dranonix.smartcommunity.house.business.selecthouse.contract.SelectHouseContract;
import com.dranonix.smartcommunity.house.business.selecthouse.model.SelectHouseModel;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Select house presenter.
 */
public class SelectHousePresenter extends MvpBasePersenter<SelectHouseContract.View> implements SelectHouseContract.Presenter {

    private SelectHouseModel selectHouseModel = new SelectHouseModel();

    @Override
    public void getHouseList(HMSelectHouseListBean houseListBean) {
        // Without a selected item there is no parent id, so the call does nothing and loading is
        // never shown.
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
            // getId's value goes in as is; if it were null, org.json's put would remove the key
            // rather than throw, leaving the body as {}.
            requestParam.put("parentId", houseListBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        selectHouseModel.getHouseList(getContext(), requestParam.toString(), new RequestListener<HMQueryGateListBean>() {

            @Override
            public void onRealSuccess(int requestCode, HMQueryGateListBean result) {
                // The view may have detached while the request ran, so nothing is touched in that
                // case.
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
                    getView().refreshHouseList(result.getContent());
                } else {
                    getView().refreshHouseList(Collections.<HMSelectHouseListBean>emptyList());
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.select_gate_get_list_fail);
                }
            }
        });

    }
}
