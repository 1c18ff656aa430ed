/*
 * Activity that the Alibaba push SDK opens when a system notification is tapped while the app is
 * offline. It turns the extras map into a PushExtParamBean and routes by alarmType. Door calls are
 * saved to shared preferences under KEY_OFFLINE_PUSH_EXT_PARAM before the launch screen opens,
 * community messages open the detail screen, and audit messages open the launch screen; other
 * types do nothing. It then finishes itself.
 */
package com.dranonix.smartcommunity.push;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.commonlib.router.provider.IMessageServiceProvider;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.push.bean.PushExtParamBean;

import java.util.Map;

public class PopupActivity extends AndroidPopupActivity {
    static final String TAG = "CBGAccess_Push";

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Log.d(TAG, "onSysNoticeOpened...title = " + title + ", body = " + summary + ", map = " + extMap);
        handleParams(extMap);
        // handleParams catches its own exceptions, so finish always runs and this screen never
        // stays open.
        this.finish();
    }

    private void handleParams(Map<String, String> extMap) {
        try {
            // The extras map is round-tripped through JSON to bind it to the bean;
            // businessParameters stays a JSON string and is parsed on the next line.
            PushExtParamBean pushExtParamBean = GsonUtils.fromJson(GsonUtils.toJson(extMap), PushExtParamBean.class);
            PushExtParamBean.BusinessParametersBean businessParametersBean = GsonUtils.fromJson(pushExtParamBean.getBusinessParameters(), PushExtParamBean.BusinessParametersBean.class);

            if (TextUtils.equals(pushExtParamBean.getAlarmType(), "RUI_JIE_CALL")
                    || TextUtils.equals(pushExtParamBean.getAlarmType(), "Dranonix_CALL")) { //离线情况下，推送过来是呼叫，先保存推送参数，再打开启动页
                LogUtils.i(pushExtParamBean.getAlarmType());
                // The whole bean is re-serialized and stored, so the data outlives this activity.
                String phInfo = GsonUtils.toJson(pushExtParamBean);
                BCLSharePreferenceConfig.Companion.get().setString(PushMacro.KEY_OFFLINE_PUSH_EXT_PARAM, phInfo);
                ARouter.getInstance().build("/app/LaunchActivity").navigation();
            } else if (TextUtils.equals(pushExtParamBean.getAlarmType(), "COMMUNITY_MSG")) { //跳转消息详情页面
                LogUtils.i(pushExtParamBean.getAlarmType());
                // This activity serves as the navigation context because it is still alive until
                // finish is called.
                IMessageServiceProvider provider = (IMessageServiceProvider)ARouter.getInstance().build("/smartcommunity_message/messagedetail/MessageServiceProvider").navigation(this);
                provider.launchMessageDetailActivity(businessParametersBean.getTitleName(), pushExtParamBean.getAlarmContent(), pushExtParamBean.getAlarmTime(), businessParametersBean.getNoticeRelationId());
            } else if (TextUtils.equals(pushExtParamBean.getAlarmType(), "COMMUNITY_AUDIT_MSG")) { // 小区审核消息
                ARouter.getInstance().build("/app/LaunchActivity").navigation();
            }
        } catch (Exception e) {
            BCLLog.d(TAG,"PopupActivity handleParams Exception()");
            e.printStackTrace();
        }
    }
}
