/*
 * Obtains a Qiniu token: execute passes the access token from the base class and the stored
 * callback, typed for QiuniutTokenInfo, to the inherited getQiniuToken call.
 */
package com.cynonex.weiju.command.token;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.QiuniutTokenInfo;

/**
 * 获取七牛Token接口调用类
 *
 */
public class QiniuTokenCommand extends OpenApiCommand {
    
    private InfoCallback<QiuniutTokenInfo> callback;
    
    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<QiuniutTokenInfo> callback) {
        this.callback = callback;
    }

    public QiniuTokenCommand(Context context){
        super(context);
    }
    
    @Override
    protected void execute() {
        // No request data besides the access token is sent.
        getQiniuToken(context, super.getAccessToken(), callback);
    }
}
