/*
 * Obtains VOIP server information: execute passes only the access token and the VoipInfo callback
 * to the inherited getVoipInfo call, so the class holds no request data besides the callback.
 */
package com.cynonex.weiju.command.voip;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.voip.VoipInfo;

/**
 *
 * 获取VOIP服务器地址接口调用类
 */
public final class ObtainVoipInfoCommand extends OpenApiCommand {

    private InfoCallback<VoipInfo> callback;
    
    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<VoipInfo> callback) {
        this.callback = callback;
    }

    public ObtainVoipInfoCommand(Context context){
        super(context);
    }

    @Override
    protected void execute() {
        getVoipInfo(context, super.getAccessToken(), callback);
    }

}
