/*
 * Application startup: stores this instance globally and in ApplicationConfigHelper, sets up
 * logging, loads stored preferences, registers route groups, starts ARouter, and installs a
 * Glide-backed image loader. Third-party SDKs (push, the notification channel and the call-access
 * module) start at launch only when the stored launch_key_is_agree_auth flag is true. initThirdSDK
 * is public and can also be invoked later.
 */
package com.dranonix.smartcommunity;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.config.ApplicationConfigHelper;
import com.dranonix.bclcorepush.BCLAliPush;
import com.dranonix.bclcorepush.CommonCallback;
import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.dranonix.commonlib.glide.BCLPhotoGlideImageLoader;
import com.dranonix.commonlib.router.ARouterPath;
import com.dranonix.commonlib.router.provider.IPushProvider;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.core.BCLLogStrategy;
import com.dranonix.cbgaccess.core.CBGAccessModule;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;

/**
 * @desc 功能描述：应用入口
 */
public class SmartApplication extends Application {

    private static final String TAG = "SmartApplication";
    /** 阿里云推送的应用凭据（在阿里云控制台创建应用后填写） */
    private static final String ALI_PUSH_APP_ID = "YOUR_ALI_PUSH_APP_ID";
    private static final String ALI_PUSH_APP_KEY = "YOUR_ALI_PUSH_APP_KEY";
    private static final String ALI_PUSH_APP_SECRET = "YOUR_ALI_PUSH_APP_SECRET";

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static SmartApplication sInstance;

    public static SmartApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Must run before anything reads ApplicationConfigHelper.mApplication; for example,
        // HttpUtil's 401 handling loads a string resource through it.
        ApplicationConfigHelper.mApplication = this;
        // Logging comes first so every later init step can log, with crash logging already
        // enabled.
        initLog();
        // Preferences are loaded here because the consent flag read below comes from them.
        BCLSharePreferenceConfig.Companion.get().loadConfig();
        registerRouteGroups();
        ARouter.init(this);
        BCLPhotoImage.init(new BCLPhotoGlideImageLoader());
        // The flag defaults to false, so without a stored true value no third-party SDK starts at
        // launch.
        if (BCLSharePreferenceConfig.Companion.get().getBoolean("launch_key_is_agree_auth", false)) {
            initThirdSDK();
        }
    }

    /**
     * 日志库：日志文件、崩溃日志（BCLLog.init 中初始化 BCLCrashManager）
     */
    private void initLog() {
        BCLLogStrategy strategy = new BCLLogStrategy();
        strategy.setEnableCrashLog(true);
        // The debug argument comes from the manifest's debuggable flag, so debuggable builds pass
        // true.
        BCLLog.init(this, strategy, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * ARouter 的路由表由其 Gradle 插件在编译期注册；这里在 init 之前逐一注册（须在 ARouter.init 之前）
     */
    private void registerRouteGroups() {
        // Each group is registered under the name matching its generated class suffix. Any failure
        // is rethrown unchecked, so startup fails instead of continuing without routes.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new com.alibaba.android.arouter.routes.ARouter$$Group$$app());
            LogisticsCenter.addRouteGroupDynamic("main", new com.alibaba.android.arouter.routes.ARouter$$Group$$main());
            LogisticsCenter.addRouteGroupDynamic("smartcommunity_home", new com.alibaba.android.arouter.routes.ARouter$$Group$$smartcommunity_home());
            LogisticsCenter.addRouteGroupDynamic("choosecommunity", new com.alibaba.android.arouter.routes.ARouter$$Group$$choosecommunity());
            LogisticsCenter.addRouteGroupDynamic("vehicle", new com.alibaba.android.arouter.routes.ARouter$$Group$$vehicle());
            LogisticsCenter.addRouteGroupDynamic("remote", new com.alibaba.android.arouter.routes.ARouter$$Group$$remote());
            LogisticsCenter.addRouteGroupDynamic("remotedoor", new com.alibaba.android.arouter.routes.ARouter$$Group$$remotedoor());
            LogisticsCenter.addRouteGroupDynamic("mine", new com.alibaba.android.arouter.routes.ARouter$$Group$$mine());
            LogisticsCenter.addRouteGroupDynamic("message", new com.alibaba.android.arouter.routes.ARouter$$Group$$message());
            LogisticsCenter.addRouteGroupDynamic("smartcommunity_message", new com.alibaba.android.arouter.routes.ARouter$$Group$$smartcommunity_message());
            LogisticsCenter.addRouteGroupDynamic("house", new com.alibaba.android.arouter.routes.ARouter$$Group$$house());
            LogisticsCenter.addRouteGroupDynamic("eventreport", new com.alibaba.android.arouter.routes.ARouter$$Group$$eventreport());
            LogisticsCenter.addRouteGroupDynamic("home", new com.alibaba.android.arouter.routes.ARouter$$Group$$home());
            LogisticsCenter.addRouteGroupDynamic("push", new com.alibaba.android.arouter.routes.ARouter$$Group$$push());
            LogisticsCenter.addRouteGroupDynamic("workorder", new com.alibaba.android.arouter.routes.ARouter$$Group$$workorder());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 用户同意隐私政策后初始化第三方 SDK
     */
    public void initThirdSDK() {
        // The push callback only logs its result; the notification channel and call module below
        // are set up at once without waiting for it. The navigation() result is cast to
        // IPushProvider, so the route at PATH_PUSH_PROVIDER must resolve to that type.
        BCLAliPush.getInstance().initPushWithAppKey(this, ALI_PUSH_APP_ID, ALI_PUSH_APP_KEY, ALI_PUSH_APP_SECRET, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                BCLLog.d(TAG, "BCLAliPush...init...success..." + s);
            }

            @Override
            public void onFail(String s) {
                BCLLog.d(TAG, "BCLAliPush...init...onFail..." + s);
            }
        });
        // 推送通知渠道（Android 8.0 以上的通知须属于某一渠道）
        ((IPushProvider) ARouter.getInstance().build(ARouterPath.PATH_PUSH_PROVIDER).navigation()).createNotificationChannel();
        // 门口机呼叫（SIP / Dranonix 设备）：推送到达时须已就绪
        CBGAccessModule.getInstance().init(this);
    }
}
