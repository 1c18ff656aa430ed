/*
 * Base for platform commands. Each subclass implements execute and reports through its own
 * callback. The token is a single static field, so a setAccessToken from one command changes what
 * every later command's getAccessToken returns.
 */
package com.cynonex.weiju;

import android.content.Context;

/**
 * 微居开放平台命令：持有上下文；AccessTokenCommand 取得的 access_token 由之后的所有命令共用
 */
public abstract class WeijuCommand {

    private static String accessToken;

    protected Context context;

    public WeijuCommand(Context context) {
        this.context = context;
    }

    /**
     * 执行命令（由 WeijuManage.execute 调用），结果经命令的回调返回
     */
    protected abstract void execute();

    protected String getAccessToken() {
        return accessToken;
    }

    protected void setAccessToken(String token) {
        accessToken = token;
    }
}
