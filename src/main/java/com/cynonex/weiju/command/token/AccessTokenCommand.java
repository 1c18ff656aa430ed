/*
 * Requests an access token from an app key, app secret, user name and this device's ID. Unlike the
 * other commands it does not read getAccessToken, because the token is what it asks for. The
 * optional settings (timeout, user remark, callback) are plain fields that execute reads at call
 * time, so they must be set before it runs.
 */
package com.cynonex.weiju.command.token;

import android.content.Context;

import com.cynonex.weiju.DeviceUtils;
import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * Token操作接口请求类
 *
 */
public final class AccessTokenCommand extends OpenApiCommand {
    
    private String appKey;
    
    private String appSecret;
    
    private String deviceId;
    
    private String userName;    
    
    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }
    
    private CommandCallback callback; 
    
    /**
     * 设置用户备注
     * @param userRemark
     */
    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    /**
     * Null unless setUserRemark is called; execute passes it through as is.
     */
    private String userRemark;

    /**
     * Token参数(不含用户备注)
     * @param appKey
     * @param appSecret
     * @param userName
     */
    public AccessTokenCommand(Context context, String appKey, String appSecret, String userName){
        super(context);
        this.appKey = appKey;
        this.appSecret = appSecret;
        // The device ID is looked up once from the context at construction, not on each execute.
        this.deviceId = DeviceUtils.getDeviceId(context);
        this.userName = userName;
    }
    
    /**
     * Stays 0 when the three-argument constructor is used; execute sends it either way.
     */
    private int timeout;
    
    /**
     * Token参数（含过期时间）
     * 
     * @param appKey      APP Key
     * @param appSecret   密钥
     * @param userName   用户名
     * @param timeout   过期时间
     */
    public AccessTokenCommand(Context context, String appKey, String appSecret, String userName,int timeout){
    	super(context);
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.deviceId = DeviceUtils.getDeviceId(context);
        this.userName = userName;
        this.timeout = timeout;
    }

    @Override
    protected void execute() {
        requestAccessToken(context, "client_credentials",
                appKey, appSecret,deviceId, userName, timeout, userRemark, callback);
        
    }

}
