/*
 * Helpers around the signed-in user: fetching a person id from the server, storing it on the
 * cached user's default quarter, and forcing a re-login. getPersonId builds on queryLogin, which
 * reads the account from the CBGUserManagerImpl singleton and sends it to the user_login resource
 * URL with refresh headers. Both getPersonId outcomes that carry an id write it back to that same
 * cached user through saveUser. showReLoginDialog deletes the cached user and unbinds the push
 * account, then returns to the sign-in screen, after a one-button dialog when an activity is on
 * top.
 */
package com.dranonix.commonlib.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.dranonix.bclcorepush.BCLAliPush;
import com.dranonix.bclcorepush.CommonCallback;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.commonlib.R;
import com.dranonix.commonlib.user.bean.HMQueryLoginInputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputContentBean;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.commonlib.widget.dialog.AssOneBtnDialog;

public class UserUtils {
    /**
     * Server error code that onRealFailure treats as "this user has no person id" rather than as a
     * failure.
     */
    private static String paramCode = "API-COMMON-ERR-PARAM";
    /**
     * Success and the paramCode error both report through onGetPersonSuccess, the latter with an
     * empty id; any other failure goes to onGetPersonFail.
     */
    public static void getPersonId(Context context,final PersonIdCallBack personIdCallBack){
        queryLogin(context, new RequestListener<HMQueryLoginOutputBean>() {
            @Override
            public void onRealSuccess(int i, HMQueryLoginOutputBean hmQueryLoginOutputBean) {
                HMQueryLoginOutputContentBean content = hmQueryLoginOutputBean.getContent();
                // A null content or an empty id fires neither callback, so a caller gets no answer
                // in that case.
                if(content != null && !TextUtils.isEmpty(content.getId())){
                    CBGUser cbgUser = CBGUserManagerImpl.getInstance().getUser();
                    if(cbgUser != null){
                        LoginBean.DefaultQuarterBean defaultQuarter = cbgUser.getDefaultQuarter();
                        // The id is cached only when both a user and its default quarter exist;
                        // the callback below fires either way.
                        if(defaultQuarter != null){
                            defaultQuarter.setPersonId(content.getId());
                            CBGUserManagerImpl.getInstance().saveUser(cbgUser);
                        }
                    }

                    if(personIdCallBack != null){
                        personIdCallBack.onGetPersonSuccess(content.getId());
                    }
                }

            }

            @Override
            public void onRealFailure(Throwable throwable) {
                throwable.printStackTrace();
                // Only an ApiException whose code equals paramCode becomes an empty-id success; a
                // null code, another code or a non-API throwable all fall through to
                // onGetPersonFail.
                if(throwable instanceof ApiException){
                    String code = ((ApiException) throwable).getCode();
                    if(code != null && code.equals(paramCode)){
                        CBGUser cbgUser = CBGUserManagerImpl.getInstance().getUser();
                        if(cbgUser != null){
                            LoginBean.DefaultQuarterBean defaultQuarter = cbgUser.getDefaultQuarter();
                            if(defaultQuarter != null){
                                // Clears any previously stored id so the cached user matches the
                                // server's answer of no person.
                                defaultQuarter.setPersonId("");
                                CBGUserManagerImpl.getInstance().saveUser(cbgUser);
                            }
                        }

                        if(personIdCallBack != null){
                            personIdCallBack.onGetPersonSuccess("");
                        }
                        // Stops the fail callback below from also firing after the empty-id
                        // success.
                        return;
                    }
                }
                if(personIdCallBack != null){
                    personIdCallBack.onGetPersonFail();
                }
            }
        });

    }



    public static void queryLogin(Context context, RequestListener<HMQueryLoginOutputBean> listener){
        HMQueryLoginInputBean hmQueryLoginInputBean = new HMQueryLoginInputBean();
        CBGUser cbgUser = CBGUserManagerImpl.getInstance().getUser();
        if(cbgUser != null){
            hmQueryLoginInputBean.setAccount(cbgUser.getAccount());


            // The account is the only field set on the input bean; the endpoint comes from the
            // user_login resource id.
            String userUrl = CBGApiManager.getInstance().getFullUrlByResourceId("user_login");

            UserWebManagerImpl.queryLogin(context,userUrl,hmQueryLoginInputBean,listener,
                    CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
        }else{
            // Without a cached user no request is made and listener.onFailure gets a plain
            // Throwable, so listener must be non-null here.
            listener.onFailure(new Throwable("user is null"));
        }



    }


    public interface PersonIdCallBack {
         void onGetPersonSuccess(String personId);

         void onGetPersonFail();
     }


    /**
     * text is a string resource id resolved against the top activity. The cached user is deleted
     * and the push unbind started before any UI, so the session is gone even if the dialog never
     * reaches onOk.
     */
    public static void showReLoginDialog(int text) {
        CBGUserManagerImpl.getInstance().deleteUser();
        // Unbind results are only logged; neither outcome changes the re-login flow.
        BCLAliPush.getInstance().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                BCLLog.d("BCLAliPush...unbindAccount...success..." + s);
            }

            @Override
            public void onFail(String s) {
                BCLLog.d("BCLAliPush...unbindAccount...onFail..." + s);
            }
        });
        // With no activity on top there is nothing to host the dialog, so re-login runs at once.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            AssOneBtnDialog assOneBtnDialog = new AssOneBtnDialog(topActivity, new AssOneBtnDialog.DialogListener() {
                @Override
                public void onOk() {
                    dealReLogin();
                }
            }, "", topActivity.getString(text),
                    topActivity.getString(R.string.cl_public_sure));
            assOneBtnDialog.show();
        } else {
            dealReLogin();
        }
    }

    /**
     * Finishes every activity before opening CBGSigninActivity, so back navigation cannot return
     * to screens of the signed-out session.
     */
    private static void dealReLogin() {
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(CBGSigninActivity.class);
    }

}
