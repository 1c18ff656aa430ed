/*
 * Runs the community-selection screen: when the view is created it reads the signed-in user's own
 * quarters from the stored user, then asks the model for the city list, selects the first city and
 * fetches that city's quarters. Each quarter response is bound to the view together with the
 * user's quarters and the selected city. A city chosen on another screen comes back through
 * onActivityResult, replaces the selected city and triggers a new quarter query. Searching filters
 * quarters by name within the selected city. Switching posts a quarter code, stores the returned
 * default quarter and quarter map on the user, reloads the API map and opens the main tab page.
 * Every view call is guarded by a getView() null check, so callbacks that run with no view
 * attached leave the UI untouched.
 */
package com.dranonix.smartcommunity.choosecommunity.business.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.choosecommunity.R;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterContent;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.business.contract.CCSelectCommunityContract;
import com.dranonix.smartcommunity.choosecommunity.business.model.CCSelectCommunityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CCSelectCommunityPresenter extends MvpBasePersenter<CCSelectCommunityContract.View>implements CCSelectCommunityContract.Presenter {

    private static final String TAG = "ChooseCommunity";

    /**
     * onActivityResult acts only on results that carry this request code and RESULT_OK; results
     * with any other code or status are ignored.
     */
    public static final int REQUEST_CODE_SELECT_CITY = 1;

    private CCSelectCommunityModel model;

    /**
     * Holds either the first entry of the city list or a bean filled in from a city-picker result.
     * searchQuarter will not send a request while this is null.
     */
    private CCQueryCityOutputBean.ContentBean mSelectedCity;

    /**
     * Replaced only when a response has non-null content, so a later response with null content
     * still falls through to selecting the first city of the previous list.
     */
    private List<CCQueryCityOutputBean.ContentBean> mCityList;

    /**
     * A snapshot of the user's quarter map values taken in loadData; switchQuarter does not
     * refresh it.
     */
    private List<LoginBean.DefaultQuarterBean> mMyQuarterList;

    /**
     * Holds the last list from queryQuarterList; search results are shown separately and never
     * stored here.
     */
    private List<CCQueryQuarterContent> mQuarterList;

    public CCSelectCommunityPresenter() {
        model = new CCSelectCommunityModel();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Starting the load here means the requests begin only after the view exists.
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            // Both extras must be non-empty, otherwise the result is dropped and the current city
            // stays selected.
            String regionId = data.getStringExtra("CCSelectCityActivity.KEY_REGION_ID");
            String regionName = data.getStringExtra("CCSelectCityActivity.KEY_REGION_NAME");
            if (!TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(regionName)) {
                // The existing bean is reused, and when it came from the city list it is the same
                // object as the first element of mCityList, so that element is changed as well.
                if (mSelectedCity == null) {
                    mSelectedCity = new CCQueryCityOutputBean.ContentBean();
                }
                mSelectedCity.setRegionId(regionId);
                mSelectedCity.setRegionName(regionName);
                queryQuarterList(mSelectedCity.getRegionId());
            }
        }
    }

    /**
     * The user's quarters are read synchronously before the city request starts, so they are
     * already present when a quarter response calls showListData.
     */
    @Override
    public void loadData() {
        // 我选择的小区
        loadMyQuarterList();

        // 所有城市
        queryCityList();
    }


    @Override
    public void searchQuarter(String input) {
        // Empty input shows a hint toast and sends no request.
        if (TextUtils.isEmpty(input)) {
            if (getView() != null) {
                getView().showToast(R.string.cc_search_hint);
            }
            return;
        }

        CCQueryQuarterInputBean bean = new CCQueryQuarterInputBean();
        // Without a selected city, a failure toast is shown and the event is logged, but no query
        // is sent.
        if (mSelectedCity != null) {
            // 城市id
            bean.setRegion(mSelectedCity.getRegionId());
            bean.setName(input);

            if (getView() != null) {
                getView().showLoading();
            }
            model.queryQuarter(getContext(), bean, new RequestListener<CCQueryQuarterOutputBean>() {

                @Override
                public void onRealSuccess(int responseCode, CCQueryQuarterOutputBean output) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }

                    // A null output or null content counts as a failure, but an empty list is
                    // still shown as the search result.
                    if (output == null) {
                        showRequestFailed();
                        return;
                    }

                    List<CCQueryQuarterContent> list = output.getContent();
                    if (list == null) {
                        showRequestFailed();
                        return;
                    }

                    // Search results go to a separate search list with a cancel control; the main
                    // quarter list is left as it was.
                    if (getView() != null) {
                        getView().showSearchListView(true);
                        getView().showSearchListData(list);

                        getView().showCancelView(true);
                    }
                }

                @Override
                public void onRealFailure(Throwable t) {
                    t.printStackTrace();
                    showRequestFailed();
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }
            });
        } else {
            showRequestFailed();
            BCLLog.d(TAG, "城市为null");
        }
    }


    @Override
    public void switchQuarter(String quarterCode) {
        // An empty code is logged and ignored, and no loading indicator is shown.
        if (TextUtils.isEmpty(quarterCode)) {
            BCLLog.d(TAG, "switchQuarter(), quarterCode is null.");
            return;
        }

        if (getView() != null) {
            getView().showLoading();
        }
        model.switchQuarter(getContext(), quarterCode, new RequestListener<CCSwitchQuarterOutputBean>() {
            @Override
            public void onRealSuccess(int responseCode, CCSwitchQuarterOutputBean output) {
                if (getView() != null) {
                    getView().hideLoading();
                }

                // With a null output or null content, the indicator is hidden and nothing else
                // happens: the user is not changed and the page stays open.
                if (output == null || output.getContent() == null) {
                    return;
                }

                // The user is updated and saved first. reloadApiMap then reads the default quarter
                // code from this updated user, and only after that is the main tab opened.
                CBGUser user = CBGUserManagerImpl.getInstance().getUser();
                user.setDefaultQuarter(output.getContent().getDefaultQuarter());
                user.setQuarterMap(output.getContent().getQuarterMap());
                CBGUserManagerImpl.getInstance().saveUser(user);

                // 重新加载
                CBGApiManager.getInstance().reloadApiMap(user.getDefaultQuarter().getQuarterCode(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
                if (getView() != null) {
                    getView().openMainTabPage();
                }
            }

            @Override
            public void onRealFailure(Throwable t) {
                BCLLog.d(TAG, "getPersonSIP()...failed");
                t.printStackTrace();
                // The code and display message of an ApiException are only logged; the user sees
                // the loading indicator disappear but gets no toast.
                if (t instanceof ApiException) {
                    String errorCode = ((ApiException) t).getCode();
                    String errorMsg = ((ApiException) t).getDisplayMessage();
                    BCLLog.d(TAG, "getPersonSIP()...failed...code: " + errorCode + ", message: " + errorMsg);
                }
                if (getView() != null) {
                    getView().hideLoading();
                }
                t.printStackTrace();
            }
        });

    }


    /**
     * 请求失败
     */
    private void showRequestFailed() {
        if (getView() != null) {
            getView().showToast(R.string.cc_request_failed);
        }
    }


    /**
     * 加载：我的小区列表
     */
    private void loadMyQuarterList() {
        // A null quarter map yields an empty list rather than null, so showListData always passes
        // a list.
        Map<String, LoginBean.DefaultQuarterBean> quarterBeanMap = CBGUserManagerImpl.getInstance().getUser().getQuarterMap();
        mMyQuarterList = new ArrayList<>();
        if (quarterBeanMap != null) {
            mMyQuarterList.addAll(quarterBeanMap.values());
        }
    }

    /**
     * 查询城市列表
     */
    private void queryCityList() {
        model.getCityList(getContext(), new RequestListener<CCQueryCityOutputBean>() {

            @Override
            public void onRealSuccess(int responseCode, CCQueryCityOutputBean output) {
                if (output != null) {
                    List<CCQueryCityOutputBean.ContentBean> tmp = output.getContent();
                    if (tmp == null) {
                        showRequestFailed();
                    } else {
                        mCityList = new ArrayList<>(tmp);
                    }

                    // 获取小区列表
                    if (mCityList != null && mCityList.size() > 0) {
                        // The first city is selected automatically; with a list of cities A and B,
                        // A's regionId is queried and B stays available in mCityList.
                        mSelectedCity = mCityList.get(0);
                        // If the first city has no regionId, a failure toast is shown and no
                        // quarter request is made.
                        if (mSelectedCity != null && !TextUtils.isEmpty(mSelectedCity.getRegionId())) {
                            queryQuarterList(mSelectedCity.getRegionId());
                        } else {
                            showRequestFailed();
                        }
                    } else {
                        showRequestFailed();
                    }
                } else {
                    showRequestFailed();
                }

            }

            @Override
            public void onRealFailure(Throwable t) {
                t.printStackTrace();
                showRequestFailed();
            }

        });
    }


    /**
     * 查询小区列表
     */
    private void queryQuarterList(String regionId) {
        // Unlike searchQuarter, only the region is set and the name is left unset.
        CCQueryQuarterInputBean bean = new CCQueryQuarterInputBean();
        // 城市id
        bean.setRegion(regionId);
        model.queryQuarter(getContext(), bean, new RequestListener<CCQueryQuarterOutputBean>() {

            @Override
            public void onRealSuccess(int responseCode, CCQueryQuarterOutputBean output) {
                if (output == null) {
                    showRequestFailed();
                    return;
                }
                List<CCQueryQuarterContent> list = output.getContent();
                if (list == null) {
                    showRequestFailed();
                    return;
                }
                // The previous list is replaced, and the view is rebound with all three values at
                // once.
                mQuarterList = list;
                showListData();
            }

            @Override
            public void onRealFailure(Throwable t) {
                t.printStackTrace();
                showRequestFailed();
            }
        });
    }

    /**
     * 绑定数据
     */
    private void showListData() {
        if (getView() != null) {
            // mSelectedCity is read at call time, so it reflects whichever city was selected most
            // recently, not necessarily the one whose quarters were just fetched.
            getView().showListData(mMyQuarterList, mSelectedCity, mQuarterList);
        }
    }
}
