package com.dranonix.bclcorepush;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

public interface IBCLPush {
    /**
     * 推送平台初始化
     *
     * @param context   上下文
     * @param appId     appId
     * @param appKey    appKey
     * @param appSecret appSecret
     */
    void initPushWithAppKey(Context context, final String appId, final String appKey, final String appSecret,
                            final CommonCallback commonCallback);

    /**
     * 绑定账号
     *
     * @param account 账号
     */
    void bindAccount(String account, CommonCallback commonCallback);

    /**
     * 解绑账号 为调用绑定账号的逆向操作
     */
    void unbindAccount(CommonCallback commonCallback);


    /**
     * 添加别名
     *
     * @param context
     * @param alias          待绑定别名
     * @param commonCallback
     */
    void addAlias(Context context, String alias, CommonCallback commonCallback);

    /**
     * 删除别名
     *
     * @param context
     * @param alias          待删除别名
     * @param commonCallback
     */
    void deleteAlias(Context context, String alias, CommonCallback commonCallback);


    /**
     * 注册华为push
     *
     * @param applicationContext
     */
    boolean registerHuaWei(Application applicationContext);

    /**
     * 注册小米push
     *
     * @param context
     * @param XiaoMiAppId
     * @param XiaoMiAppKey
     */
    boolean registerXiaoMi(Context context, String XiaoMiAppId, String XiaoMiAppKey);

    /**
     * 注册魅族push
     *
     * @param context
     * @param MEIZUAppId
     * @param MEIZUAppKey
     */
    boolean registerMeiZu(Context context, String MEIZUAppId, String MEIZUAppKey);

    /**
     * 注册oppo push
     *
     * @param context
     * @param OppoAppKey
     * @param OppoAppSecret
     */
    boolean registerOppo(Context context, String OppoAppKey, String OppoAppSecret);

    /**
     * 注册vivo push
     *
     * @param context
     */
    boolean registerVivo(Context context);

    /**
     * 注册谷歌FCM push
     *
     * @param context
     * @param FCMAppId
     * @param FCMAppKey
     */
    boolean registerFCM(Context context, String FCMAppId, String FCMAppKey);

    /**
     * 打开推送开关
     */
    void turnOnPush(Context context, CommonCallback commonCallback);

    /**
     * 关闭推送开关
     */
    void turnOffPush(Context context, CommonCallback commonCallback);

    /**
     * 检查push通道是否打开
     *
     * @param context
     */
    void isPushOn(Context context, CommonCallback commonCallback);


    /**
     * 清空通知列表
     *
     * @param context
     */
    void clearNotification(Context context);

    /**
     * 设置通知的一些特征
     */
    void setNotificationFeatures(int setSmallIcon, Bitmap setLargeIcon, String setSoundFilePath);

    /**
     * 设置基础样式通知
     */
    boolean setBasicNotification(int id
            , int remindType
            , int statusBarDrawable
            , boolean buildWhenAppInForeground
            , int notificationFlags
            , boolean serverOptionFirst);

    /**
     * 设置高级样式通知
     */
    boolean setAdvancedNotification(int id
            , int remindType
            , int statusBarDrawable
            , boolean buildWhenAppInForeground
            , int notificationFlags
            , boolean serverOptionFirst
            , int iconBg, int largeIcon, int smallIcon, int expandableIcon, int icon);
}
