/*
 * Drives the house-list screen. It builds JSON requests from the logged-in CBGUser, sends them
 * through HMHouseListModel or UserUtils, and turns each asynchronous reply into view calls. Every
 * callback re-reads getView() and checks it for null, because the view may detach before a reply
 * arrives. A delete chains a person-id lookup, the delete request and then reloadPersonId. A
 * reapply chains a detail request, a person-id lookup and navigation.
 */
package com.dranonix.smartcommunity.house.business.houselist.presenter;

import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.user.UserUtils;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputContentBean;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMDeleteHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMHouseListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseListBean;
import com.dranonix.smartcommunity.house.business.houselist.contract.HMHouseListContract;
import com.dranonix.smartcommunity.house.business.houselist.model.HMHouseListModel;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created once in the constructor and used for every request; the view is reached only through
 * getView() from the base presenter.
 */
public class HMHouseListPresenter extends MvpBasePersenter<HMHouseListContract.View> implements HMHouseListContract.Presenter {
    private HMHouseListModel hmHouseListModel;
    /**
     * Server error code that reloadPersonId treats as a signal to clear the stored person id.
     */
    private String paramCode = "API-COMMON-ERR-PARAM";

    public HMHouseListPresenter() {
        hmHouseListModel = new HMHouseListModel();
    }

    /**
     * Refreshes the cached person id from the server login query. On success with a non-empty id,
     * that id is written into the current user's default quarter and the user is saved. A missing
     * content or empty id leaves the saved value as it was.
     */
    @Override
    public void reloadPersonId() {
        if (getView() != null) {
            getView().showLoading();
        }
        UserUtils.queryLogin(getContext(), new RequestListener<HMQueryLoginOutputBean>() {
            @Override
            public void onRealSuccess(int statusCode, HMQueryLoginOutputBean responseData) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                HMQueryLoginOutputContentBean content = responseData.getContent();
                if (content != null && !TextUtils.isEmpty(content.getId())) {
                    CBGUser user = CBGUserManagerImpl.getInstance().getUser();
                    if (user != null) {
                        LoginBean.DefaultQuarterBean defaultQuarter = user.getDefaultQuarter();
                        if (defaultQuarter != null) {
                            defaultQuarter.setPersonId(content.getId());
                            CBGUserManagerImpl.getInstance().saveUser(user);
                        }
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                }
                // Only an ApiException whose code is exactly paramCode clears the id to an empty
                // string; network errors or other codes keep the saved value.
                if (e instanceof ApiException) {
                    String code = ((ApiException) e).getCode();
                    if (code != null && code.equals(paramCode)) {
                        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
                        if (user != null) {
                            LoginBean.DefaultQuarterBean defaultQuarter = user.getDefaultQuarter();
                            if (defaultQuarter != null) {
                                defaultQuarter.setPersonId("");
                                CBGUserManagerImpl.getInstance().saveUser(user);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the houses for the user's account and default quarter code. With no user the body
     * is just {}; with no default quarter only mobile is sent.
     */
    @Override
    public void getHouseList() {
        // Without a context the request cannot be made, so the call returns without touching the
        // view.
        if (getContext() == null) {
            return;
        }
        JSONObject object = new JSONObject();
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (user != null) {
            try {
                object.put("mobile", user.getAccount());
                LoginBean.DefaultQuarterBean defaultQuarter = user.getDefaultQuarter();
                if (defaultQuarter != null) {
                    object.put("residentialQuartersId", defaultQuarter.getQuarterCode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hmHouseListModel.getHouseList(getContext(), object.toString(), new RequestListener<HMQueryHouseListBean>() {

            @Override
            public void onRealSuccess(int statusCode, HMQueryHouseListBean responseData) {
                if (getView() == null) {
                    return;
                }
                // A null body counts as a fetch failure. A body with null content is passed on as
                // an empty list, so the view is still reloaded, with zero items.
                if (responseData == null) {
                    getView().hideLoading();
                    getView().showToast(R.string.house_list_get_fail);
                    return;
                }
                getView().hideLoading();
                if (responseData.getContent() != null) {
                    getView().reloadData(responseData.getContent());
                } else {
                    getView().reloadData(Collections.<HMHouseListBean>emptyList());
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.house_list_get_fail);
                    getView().finishRefresh();
                }
            }
        });
    }

    /**
     * Deletes one entry in two asynchronous steps. UserUtils.getPersonId first resolves the
     * current person id. The delete request then goes out with the house id, that id, the audit
     * type and the entry's person type. Each final callback hides the loading indicator shown
     * here.
     */
    @Override
    public void deleteHouse(final HMHouseListBean hmHouseListBean) {
        if (getContext() == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        UserUtils.getPersonId(getContext(), new UserUtils.PersonIdCallBack() {
            @Override
            public void onGetPersonSuccess(String personId) {
                JSONObject object = new JSONObject();
                try {
                    object.put("houseId", hmHouseListBean.getHouseId());
                    object.put("personId", personId);
                    object.put("auditType", hmHouseListBean.getAuditType());
                    object.put("housePersonCode", hmHouseListBean.getPersonType());
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }

                hmHouseListModel.deleteHouse(getContext(), object.toString(), new RequestListener<HMDeleteHouseBean>() {

                    @Override
                    public void onRealSuccess(int statusCode, HMDeleteHouseBean responseData) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showToast(R.string.house_list_delete_success);
                            getView().refreshList();
                        }
                        // Sits outside the view check, so the stored person id is refreshed after
                        // each successful delete even if the screen has closed.
                        reloadPersonId();
                    }

                    @Override
                    public void onRealFailure(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // Server errors show the ApiException's own display message; any other
                        // throwable falls back to the generic delete-failure string.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            getView().showToast(apiException.getDisplayMessage());
                        } else {
                            getView().showToast(R.string.house_list_delete_fail);
                        }
                    }
                });
            }

            @Override
            public void onGetPersonFail() {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.common_get_user_fail);
                }
            }
        });
    }

    /**
     * Reopens the application flow for an existing entry. It fetches the house detail by the
     * entry's house id, looks up the person id, then navigates with ARouter, passing the detail
     * content as a Parcelable under houseDetailBean. A non-empty person id opens the add-house
     * application page with that id; an empty one opens the choose-house page.
     */
    @Override
    public void reapplyHouse(final HMHouseListBean hmHouseListBean) {
        if (getContext() == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", hmHouseListBean.getHouseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hmHouseListModel.getHouseDetail(getContext(), object.toString(), new RequestListener<HMQueryHouseDetailBean>() {
            @Override
            public void onRealSuccess(int statusCode, final HMQueryHouseDetailBean responseData) {
                // The lookup starts only after the detail arrives, so the content is at hand for
                // navigation, and the loading indicator stays up across both requests.
                UserUtils.getPersonId(getContext(), new UserUtils.PersonIdCallBack() {
                    @Override
                    public void onGetPersonSuccess(String personId) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (!TextUtils.isEmpty(personId)) {
                            ARouter.getInstance()
                                    .build("/house/addhouse/HMAddHouseApplicationActivity")
                                    .withString("personId", personId)
                                    .withParcelable("houseDetailBean", (Parcelable) responseData.getContent())
                                    .navigation(getContext());
                        } else {
                            ARouter.getInstance()
                                    .build("/house/choosehouse/HMChooseHouseActivity")
                                    .withParcelable("houseDetailBean", (Parcelable) responseData.getContent())
                                    .navigation(getContext());
                        }
                    }

                    @Override
                    public void onGetPersonFail() {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showToast(R.string.common_get_user_fail);
                        }
                    }
                });
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.house_list_get_detail_fail);
                }
            }
        });
    }

    /**
     * Decides where the add action leads. After the person-id lookup, an empty id or an empty list
     * opens the choose-house page; otherwise the add-house page opens with the id. For example, a
     * user with a valid id but zero listed houses still goes to choose-house.
     */
    @Override
    public void checkPersonIdAndContinue() {
        // Both are needed up front because the result is delivered only through view methods; the
        // view is checked again in the callback in case it detached meanwhile.
        if (getContext() == null || getView() == null) {
            return;
        }
        getView().showLoading();
        UserUtils.getPersonId(getContext(), new UserUtils.PersonIdCallBack() {
            @Override
            public void onGetPersonSuccess(String personId) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (TextUtils.isEmpty(personId) || getView().getListSize() == 0) {
                    getView().openChooseHousePage();
                } else {
                    getView().openAddHousePage(personId);
                }
            }

            @Override
            public void onGetPersonFail() {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.common_get_user_fail);
                }
            }
        });
    }
}
