/*
 * Loads the buildings of the logged-in user's default community for a picker view. getGateList
 * reads the default quarter, shows its name on the view, and builds a {"parentId": quarterCode}
 * body for SelectGateModel to send. The callback then hides loading and passes the content, or an
 * empty list, to the view. Every view call is guarded because the view may detach while the
 * request is pending.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.presenter;

import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;
import com.dranonix.smartcommunity.house.business.selecthouse.contract.SelectGateContract;
import com.dranonix.smartcommunity.house.business.selecthouse.model.SelectGateModel;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求小区下楼栋列表（选择器）
 */
public class SelectGatePresenter extends MvpBasePersenter<SelectGateContract.View> implements SelectGateContract.Presenter {

    /**
     * The model keeps no fields, so one instance serves every call.
     */
    private SelectGateModel selectGateModel = new SelectGateModel();

    /**
     * Instantiates a new Select gate presenter.
     */
    public SelectGatePresenter() {
    }

    @Override
    public void getGateList() {
        // Without a context no request can be sent, so the method exits before showing loading.
        if (getContext() == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (user != null) {
            LoginBean.DefaultQuarterBean defaultQuarter = user.getDefaultQuarter();
            // No default quarter means there is no parent id to query, so nothing is requested.
            if (defaultQuarter == null) {
                return;
            }
            String quarterName = defaultQuarter.getQuarterName();
            if (getView() != null) {
                getView().refreshCommunityName(quarterName);
            }
            String quarterCode = defaultQuarter.getQuarterCode();
            // An empty or null quarter code skips the request, as does a null user.
            if (!TextUtils.isEmpty(quarterCode)) {
                JSONObject requestParam = new JSONObject();
                try {
                    // With a literal key and a String value this put does not throw in practice;
                    // the catch exists only because the signature declares JSONException.
                    requestParam.put("parentId", quarterCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                selectGateModel.getGateList(getContext(), requestParam.toString(), new RequestListener<HMQueryGateListBean>() {

                    @Override
                    public void onRealSuccess(int requestCode, HMQueryGateListBean result) {
                        if (getView() == null) {
                            return;
                        }
                        // A null parsed result is handled like a failure: loading is hidden and
                        // the same failure toast is shown.
                        if (result == null) {
                            getView().hideLoading();
                            getView().showToast(R.string.select_gate_get_list_fail);
                            return;
                        }
                        getView().hideLoading();
                        // A missing content list is replaced by an empty one, so the view always
                        // receives a non-null list.
                        if (result.getContent() != null) {
                            getView().refreshGateList(result.getContent());
                        } else {
                            getView().refreshGateList(Collections.<HMSelectHouseListBean>emptyList());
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
    }
}
