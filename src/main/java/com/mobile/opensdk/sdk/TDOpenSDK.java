package com.mobile.opensdk.sdk;

import android.app.Application;
import android.widget.FrameLayout;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.business.TDOpenSDKManage;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.util.L;

/**
 * Class name：SDK interface class
 * <p>
 * Advances：
 * <p>
 * 1. Add or download file,write permission is needed
 * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
 * <p>
 */
public class TDOpenSDK {
    /**
     * unique instance
     */
    private static TDOpenSDK uniqueInstance = null;

    public static synchronized TDOpenSDK getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new TDOpenSDK();
        }
        return uniqueInstance;
    }

    private Application mApplication = null;

    public Application getApplication() {
        return mApplication;
    }

    /**
     * sdk init
     *
     * @param app         Application
     * @param serverCode       domain [first:0, china:1, eruope:2,singapore:3,us:4]
     * @return init status<br>
     */
    public int setServerArea(Application app, int serverCode) {
        if (null == app) {
            L.e("application == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        this.mApplication = app;
        int initStatus = TDOpenSDKManage.getInstance().getTokenAuthWebServerInfo(mApplication, serverCode);
        return initStatus;
    }



    /**
     * set appkey
     *
     * @param appKey
     */
    public void setAppKey(String appKey) {
        TDOpenSDKManage.getInstance().setOpenSDKAppKey(appKey);
    }

    /**
     * set accessToken
     *
     * @param accessToken OpenApi Access token
     */
    public int setAccessToken(String accessToken) {
        int initStatus = TDOpenSDKManage.getInstance().setAccessToken(accessToken);
        return initStatus;
    }


    /**
     * create device object
     *
     * @param deviceId device Id
     * @param username
     * @param password
     * @return Device class object
     */
    public TDDevice createDevice(String deviceId, String username, String password) {
        return TDOpenSDKManage.getInstance().createDevice(deviceId, username, password);
    }


    /**
     * Create DDNS device object
     *
     * @param port DIP:Port
     * @param strAddress DIP
     * @return Device class object
     */
    public TDDDNSDevice createDDNSDevice(String deviceId, int port, String strAddress, String password) {
        return TDOpenSDKManage.getInstance().createDDNSDevice(deviceId, port, strAddress, password);
    }


    /**
     * create Player object
     *
     * @param deviceId         deviceId
     * @param channelNo        ipc channel
     * @param preferredSurface select preferred surface SurfaceTypeEx.SURFACE_TYPE_PLAYBACK surface.
     * @return Player object
     */
    public TDPlayer createPlayer(String deviceId, int channelNo, int preferredSurface) {
        return TDOpenSDKManage.getInstance().createPlayer(deviceId, channelNo, preferredSurface);
    }

    /**
     * Create Local Player object
     *
     * @return Local Player  object
     */
    public TDLocalPlayer createLocalPlayer(FrameLayout container) {
        return TDOpenSDKManage.getInstance().createLocalPlayer(container);
    }

    /**
     * destroy device
     *
     * @param mTDDevice
     */
    public void destroyDevice(TDDevice mTDDevice) {
        TDOpenSDKManage.getInstance().destroyDevice(mTDDevice);
    }

    /**
     * destroy DDNS device
     *
     * @param mTDDDNSDevice
     */
    public void destroyDDNSDevice(TDDDNSDevice mTDDDNSDevice) {
        TDOpenSDKManage.getInstance().destroyDDNSDevice(mTDDDNSDevice);
    }

    /**
     * destroy player
     *
     * @param mTDPlayer
     */
    public void destroyPlayer(TDPlayer mTDPlayer) {
        TDOpenSDKManage.getInstance().destroyPlayer(mTDPlayer);
    }

    /**
     * destroy local player
     *
     * @param mTDPlayer
     */
    public void destroyLocalPlayer(TDLocalPlayer mTDPlayer) {
        TDOpenSDKManage.getInstance().destroyLocalPlayer(mTDPlayer);
    }

    /*
        * Get the surfaceView object 0:Play surface 1:PlayBack surface
        */
    public SurfaceViewEx getSurfaceView(int id) {
        return TDOpenSDKManage.getInstance().getSurfaceViewEx(id);
    }

    public void setSurfaceViewEx(int surface_id, SurfaceViewEx surfaceViewEx) {
        TDOpenSDKManage.getInstance().setSurfaceViewEx(surface_id, surfaceViewEx);
    }

    
}
