/*
 * Drives the renewal screen. It loads the tenant's record and keeps it, then uses the record's
 * lease start date to check the new end date before it submits the renewal. Both requests build
 * their body with the body helper, which takes the person id, the house id and an optional end
 * date. Both callbacks check the view again, because the view may be detached while a request
 * runs. Call getPersonDetail first, because renewal can check the date order only once a record is
 * kept.
 */
package com.dranonix.smartcommunity.house.business.renewal.presenter;

import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMGetPersonDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMPersonRenewalBean;
import com.dranonix.smartcommunity.house.business.renewal.contract.HMRenewalContract;
import com.dranonix.smartcommunity.house.business.renewal.model.HMRenewalModel;

import org.json.JSONException;
import org.json.JSONObject;

public class HMRenewalPresenter extends MvpBasePersenter<HMRenewalContract.View> implements HMRenewalContract.Presenter {

    private final HMRenewalModel hmRenewalModel = new HMRenewalModel();
    /**
     * Set only by a successful detail load. It stays null if the load failed or has not returned,
     * and renewal then skips the start-date check.
     */
    private HMHousePersonInfo personInfo;

    @Override
    public void getPersonDetail(String personId, String houseId) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        hmRenewalModel.getPersonDetail(getContext(), body(personId, houseId, null), new RequestListener<HMGetPersonDetailBean>() {
            @Override
            public void onRealSuccess(int code, HMGetPersonDetailBean response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // A missing body or missing content counts as a failed load, so personInfo keeps
                // whatever value it had before.
                if (response == null || response.getContent() == null) {
                    getView().showToast(R.string.hm_get_person_failed);
                    return;
                }
                personInfo = response.getContent();
                getView().showPersonInfo(personInfo);
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.hm_get_person_failed);
                }
            }
        });
    }

    @Override
    public void renewal(String personId, String houseId, String lesseeEndTime) {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(lesseeEndTime)) {
            getView().showToast(R.string.hm_please_select_lease);
            return;
        }
        // The dates are compared as strings, which follows calendar order only when both are
        // zero-padded in the same format, such as yyyy-MM-dd. For example, 2024-03-01 against a
        // start of 2024-03-01 gives 0 and is rejected, so the end date must be strictly later.
        if (personInfo != null && !TextUtils.isEmpty(personInfo.getLesseeStartTime())
                && lesseeEndTime.compareTo(personInfo.getLesseeStartTime()) <= 0) {
            getView().showToast(R.string.hm_lease_end_before_start);
            return;
        }
        getView().showLoading();
        hmRenewalModel.personRenewal(getContext(), body(personId, houseId, lesseeEndTime), new RequestListener<HMPersonRenewalBean>() {
            @Override
            public void onRealSuccess(int code, HMPersonRenewalBean response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(R.string.hm_renewal_success);
                getView().onRenewalSuccess();
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // A server-side ApiException carries its own text to show; any other throwable
                // gets the generic failure string.
                if (e instanceof ApiException) {
                    getView().showToast(((ApiException) e).getDisplayMessage());
                } else {
                    getView().showToast(R.string.hm_renewal_failed);
                }
            }
        });
    }

    private static String body(String personId, String houseId, String lesseeEndTime) {
        JSONObject body = new JSONObject();
        try {
            body.put("personId", personId);
            body.put("houseId", houseId);
            // The detail request passes null here, so the key is left out of the body instead of
            // being sent with a null value.
            if (lesseeEndTime != null) {
                body.put("lesseeEndTime", lesseeEndTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
