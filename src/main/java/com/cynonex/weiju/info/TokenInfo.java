/*
 * Result object with a single access_token field, exposed through getAccess_token without a
 * setter.
 */
package com.cynonex.weiju.info;

/**
 * access_token 权限令牌
 */
public class TokenInfo extends Info {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
