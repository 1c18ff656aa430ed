/*
 * Handles push-SDK callbacks for door calls and community messages. A tapped or in-app door call
 * ("RUI_JIE_CALL" or "Dranonix_CALL") goes through checkCallAliveAndLogin and then loginSIP to
 * start a call session. A tapped notification of any other type opens the message detail screen,
 * except for role changes and for person add or delete notices. A plain receipt refreshes the
 * unread count, then posts EventBus refresh messages or raises a forced re-login dialog. The
 * static commonDialog is shared by every instance so that audit messages do not stack re-login
 * dialogs.
 */
package com.dranonix.smartcommunity.push;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.bclcorepush.BCLAliPush;
import com.dranonix.bclcorepush.BCLPushMessageReceiver;
import com.dranonix.bclcorepush.CommonCallback;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.cbgaccess.bean.CBGAccessInitParam;
import com.dranonix.cbgaccess.core.CBGAccessModule;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.commonlib.eventbus.HomeRefreshMenuMessage;
import com.dranonix.commonlib.eventbus.HouseChangeMessage;
import com.dranonix.commonlib.router.provider.IMessageServiceProvider;
import com.dranonix.commonlib.widget.dialog.AssOneBtnDialog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.push.bean.PushCallAliveInput;
import com.dranonix.smartcommunity.push.bean.PushCallAliveOutput;
import com.dranonix.smartcommunity.push.bean.PushExtParamBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BCLPushMessageReceiver {

    private static final String TAG = "CBGAccess_Push_MyReceiver";
    /**
     * Static, so it outlives any one receiver instance and keeps a reference to the Activity it
     * was built with; it is reused only to check whether a dialog is still showing.
     */
    private static AssOneBtnDialog commonDialog = null;

    //点击通知打开的回调
    @Override
    public void onNotificationOpen(Context context, String message) {
        //消息内容 {"alarmLevel":1,"alarmType":"DEMO","businessParameters":"com.dranonix.mypush.activity.PushEventActivity,p1=123,p2=ABC,p3=true","pushRelationType":"houseAlarm","time":1570503248}
        BCLLog.d(TAG, "onNotificationOpen...message = " + message);

        try {
            // The payload is JSON whose businessParameters field is itself a JSON string, so it is
            // parsed twice; any parse failure or null dereference below is swallowed by the outer
            // catch.
            PushExtParamBean extParamBean = GsonUtils.fromJson(message, PushExtParamBean.class);
            PushExtParamBean.BusinessParametersBean businessParametersBean = GsonUtils.fromJson(extParamBean.getBusinessParameters(), PushExtParamBean.BusinessParametersBean.class);
            if (TextUtils.equals(extParamBean.getAlarmType(), "RUI_JIE_CALL")
            || TextUtils.equals(extParamBean.getAlarmType(), "Dranonix_CALL")) {
                // openMain is true so a live call first brings up the main tab; bForeground is
                // false so the server is asked whether the call is still alive.
                checkCallAliveAndLogin(context, extParamBean, true, false);
            } else {
                try {
                    // getString throws JSONException when noticeType or operationType is missing;
                    // that is caught below, so such messages still open the detail screen.
                    JSONObject jsonObject = new JSONObject(extParamBean.getBusinessParameters());
                    String noticeType = jsonObject.getString("noticeType");//消息类型 "noticeType:":"community"
                    String operationType = jsonObject.getString("operationType");//add 添加 del 删除
                    if (TextUtils.equals(noticeType, "role")){ // role 的时候，属于角色变化，不打开详情
                        return;
                    }
                    // A person notice with any operation other than add or del, for example
                    // "update", falls through and opens the detail screen.
                    if (TextUtils.equals(noticeType, "person")
                            && (TextUtils.equals(operationType, "add") || TextUtils.equals(operationType, "del"))){ // person 的时候，属于人员变化，add 添加人员 del 删除人员，不打开详情
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The provider is looked up through ARouter on each tap; a null result would throw
                // here and be swallowed by the outer catch.
                IMessageServiceProvider provider = (IMessageServiceProvider)ARouter.getInstance().build("/smartcommunity_message/messagedetail/MessageServiceProvider").navigation(context);
                // Title and relation id come from the inner parameters, while content and time
                // come from the outer payload.
                provider.launchMessageDetailActivity(businessParametersBean.getTitleName(), extParamBean.getAlarmContent(), extParamBean.getAlarmTime(), businessParametersBean.getNoticeRelationId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通知删除回调
    @Override
    public void onNotificationRemove(Context context, String message) {
        BCLLog.d(TAG, "onNotificationRemove");
    }

    //推送消息在应用内收到的回调
    @Override
    public void onNotificationReceiveInApp(Context context, String message) {
        BCLLog.d(TAG, "onNotificationReceiveInApp...message = " + message);
        try {
            PushExtParamBean extParamBean = GsonUtils.fromJson(message, PushExtParamBean.class);
            PushExtParamBean.BusinessParametersBean businessParametersBean = GsonUtils.fromJson(extParamBean.getBusinessParameters(), PushExtParamBean.BusinessParametersBean.class);
            if (TextUtils.equals(extParamBean.getAlarmType(), "RUI_JIE_CALL")
                    || TextUtils.equals(extParamBean.getAlarmType(), "Dranonix_CALL")) {
                // In the foreground, login happens at once without the alive check, and the main
                // tab is not opened.
                checkCallAliveAndLogin(context, extParamBean, false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推送消息收到通知回调
    @Override
    public void onNotificationReceive(Context context, String message) {
        BCLLog.d(TAG, "onNotificationReceive...message = " + message);
        try {
            PushExtParamBean extParamBean = GsonUtils.fromJson(message, PushExtParamBean.class);

            // The unread count is refreshed for every received notification, before and regardless
            // of its type.
            IMessageServiceProvider provider = (IMessageServiceProvider)ARouter.getInstance().build("/smartcommunity_message/messagedetail/MessageServiceProvider").navigation(context);
            provider.refreshUnreadNumber();

            // 工单消息
            if(TextUtils.equals(extParamBean.getAlarmType(),"WORK_ORDER_MSG")){
                EventBus.getDefault().post(new HomeRefreshMenuMessage());
            }else if(TextUtils.equals(extParamBean.getAlarmType(),"COMMUNITY_AUDIT_MSG")){
                // 小区审核消息
                try {
                    JSONObject jsonObject = new JSONObject(extParamBean.getBusinessParameters());
                    String noticeType = jsonObject.getString("noticeType");//消息类型 "noticeType:":"community"
                    String operationType = jsonObject.getString("operationType");//add 添加 del 删除
                    // Since && binds tighter than ||, this reads as role, or (person and (add or
                    // del)); a person "update" shows no dialog.
                    if (TextUtils.equals(noticeType, "role") //role 的时候，属于角色变化，弹框提示
                            || TextUtils.equals(noticeType, "person") &&//person 的时候，属于人员变化，add 添加人员 del 删除人员 弹框提示
                            (TextUtils.equals(operationType, "add") //add 添加
                            || TextUtils.equals(operationType, "del"))){//del 删除
                        showReLoginDialog();
                    }else if(TextUtils.equals(noticeType, "house")){
                        //房屋信息
                        EventBus.getDefault().post(new HouseChangeMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With bForeground true it logs in straight from the push data; otherwise it asks the server
     * asynchronously and logs in only if the call is alive. openMain is consulted only on that
     * second path.
     */
    private void checkCallAliveAndLogin(Context context, PushExtParamBean bean, boolean openMain, boolean bForeground) {
        // Parsed again here because the callback below overwrites its login fields with server
        // values before loginSIP reads them.
        PushExtParamBean.BusinessParametersBean businessParametersBean = GsonUtils.fromJson(bean.getBusinessParameters(), PushExtParamBean.BusinessParametersBean.class);
        if (bForeground) { //app处于前台，不需要检查呼叫是否有效，直接登录
            BCLLog.d(TAG, "app处于前台，不需要检查呼叫是否有效，直接登录");
            loginSIP(bean.getAlarmType(), businessParametersBean, bean.getAlarmContent());
        } else {//检查呼叫是否有效
            PushCallAliveInput callAliveInput = new PushCallAliveInput();
            // The device id comes from deviceCode for "RUI_JIE_CALL" and from devId for
            // "Dranonix_CALL"; any other type leaves it unset.
            if (TextUtils.equals(bean.getAlarmType(), "RUI_JIE_CALL")) {
                callAliveInput.setsDeviceId(businessParametersBean.getDeviceCode());
            } else if (TextUtils.equals(bean.getAlarmType(), "Dranonix_CALL")){
                callAliveInput.setsDeviceId(businessParametersBean.getDevId());
            }
            callAliveInput.setsId(businessParametersBean.getCallId());
            BCLLog.d(TAG, "检查呼叫是否有效 start");

            // The call runs asynchronously and this method returns at once; the URL is resolved
            // from the resource id "device_pad_callAlive" and the headers come from the user
            // manager's refresh header map.
            PushWebManagerImpl.checkCallAlive(
                    context,
                    CBGApiManager.getInstance().getFullUrlByResourceId("device_pad_callAlive"),
                    callAliveInput,
                    new RequestSateListener<PushCallAliveOutput>() {

                        @Override
                        public void onSuccess(int httpStatus, PushCallAliveOutput pmObj) {
                            BCLLog.d(TAG, "检查呼叫是否有效 success response = " + pmObj);
                            // The call counts as alive only if the response, its content and
                            // isAlive() are all non-null or true; anything else shows a missed
                            // call.
                            if (pmObj != null && pmObj.getContent() != null && pmObj.getContent().isAlive()) {
                                BCLLog.d(TAG, "检查呼叫是否有效 有效");
                                if (openMain)
                                    ARouter.getInstance().build("/main/MainTabActivity").navigation(); //跳转首页
                                businessParametersBean.setDomain(pmObj.getContent().getDomain());
                                businessParametersBean.setCommunityId(pmObj.getContent().getCommunityId());
                                businessParametersBean.setPassword(pmObj.getContent().getPassword());
                                // The port is stored as a String here and loginSIP parses it back,
                                // e.g. 5060 becomes "5060" and then 5060 again.
                                businessParametersBean.setPort("" + pmObj.getContent().getPort());
                                businessParametersBean.setUserName(pmObj.getContent().getUserName());
                                businessParametersBean.setPersonId(pmObj.getContent().getPersonId());
                                loginSIP(bean.getAlarmType(), businessParametersBean, bean.getAlarmContent());
                            } else {
                                BCLLog.d(TAG, "检查呼叫是否有效 无效");
                                // An expired call is reported as missed, labelled with the push's
                                // alarmContent.
                                CBGAccessModule.getInstance().showMissedCall(bean.getAlarmContent());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On a network failure it only logs: there is no login and no
                            // missed-call entry.
                            BCLLog.d(TAG, "检查呼叫是否有效 failed throwable = " + e.getMessage());
                            e.printStackTrace();
                        }
                    },
                    CBGUserManagerImpl.getInstance().getRefreshHeaderMap()
            );
        }
    }

    /**
     * Builds the access-module login parameters from the call data; type 1 with the RUI_JIE device
     * type uses SIP-style credentials, and type 2 with the Dranonix device type uses the dev/sup
     * fields. Any other alarm type still calls login, but with no fields set.
     */
    private void loginSIP(String alarmType, PushExtParamBean.BusinessParametersBean businessParametersBean, String alarmContent) {
        if (null == businessParametersBean) return;
        BCLLog.d(TAG, "start loginSIP()");
        CBGAccessInitParam initParam = new CBGAccessInitParam();
        if (TextUtils.equals(alarmType, "RUI_JIE_CALL")){
            initParam.setCommunityId(businessParametersBean.getCommunityId());
            initParam.setDomain(businessParametersBean.getDomain());
            initParam.setUserName(businessParametersBean.getUserName());
            initParam.setPassword(businessParametersBean.getPassword());
            initParam.setDomain(businessParametersBean.getDomain());
            // Integer.parseInt throws NumberFormatException when the port is null or not numeric;
            // on the foreground path the caller's catch absorbs it.
            initParam.setPort(Integer.parseInt(businessParametersBean.getPort()));
            initParam.setType(1);
            initParam.setDeviceCode(businessParametersBean.getDeviceCode());
            initParam.setDeviceType(PushMacro.DEVICE_TYPE_RUIJIE);
            initParam.setDeviceId(businessParametersBean.getDeviceCode());
            initParam.setCallId(businessParametersBean.getCallId());
        } else if (TextUtils.equals(alarmType, "Dranonix_CALL")) {
            initParam.setDevId(businessParametersBean.getDevId());
            initParam.setDevSupId(businessParametersBean.getDevSupId());
            initParam.setClientSupPort(businessParametersBean.getClientSupPort());
            initParam.setClientSupIp(businessParametersBean.getClientSupIp());
            initParam.setClientSupId(businessParametersBean.getClientSupId());
            initParam.setType(2);
            initParam.setDeviceCode(businessParametersBean.getDeviceCode());
            initParam.setDeviceType(PushMacro.DEVICE_TYPE_DRANONIX);
            // The caller name shown for the call is the push's alarmContent.
            initParam.setCallName(alarmContent);
            initParam.setDeviceId(businessParametersBean.getDevId());
            initParam.setCallId(businessParametersBean.getCallId());
        }
        CBGAccessModule.getInstance().login(initParam);
    }

    private void showReLoginDialog() {
        // With no Activity on top, nothing is shown and the notice is dropped.
        Activity curActivity = ActivityUtils.getTopActivity();
        if (curActivity != null){
            // A new dialog is built only when none exists or the previous one was dismissed, so
            // repeated audit pushes show a single dialog.
            if (commonDialog == null ||
                    (commonDialog != null && !commonDialog.isShowing())){
                commonDialog = new AssOneBtnDialog(
                        curActivity,
                        new AssOneBtnDialog.DialogListener(){
                            // Order matters: the stored user is deleted first, the push unbind is
                            // started but not awaited (its callback only logs), and then every
                            // page is closed before the sign-in screen opens.
                            @Override
                            public void onOk() {
                                //退出登录清除数据
                                CBGUserManagerImpl.getInstance().deleteUser();

                                //解绑推送
                                BCLAliPush.getInstance().unbindAccount(new CommonCallback(){
                                    @Override
                                    public void onSuccess(String response) {
                                        BCLLog.d(TAG, "BCLAliPush...unbindAccount...success..." + response);
                                    }

                                    @Override
                                    public void onFail(String response) {
                                        BCLLog.d(TAG, "BCLAliPush...unbindAccount...onFail..." + response);
                                    }
                                });

                                //结束所有页面，返回到登录页面
                                ActivityUtils.finishAllActivities();
                                ActivityUtils.startActivity(CBGSigninActivity.class);
                            }
                        },
                        "",
                        curActivity.getString(R.string.common_authentic_change),
                        curActivity.getString(R.string.cl_public_sure)
                );
                commonDialog.show();
            }
        }
    }

}
