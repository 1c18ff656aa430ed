/*
 * Result object with a single token field, a getter and no setter.
 */
package com.cynonex.weiju.info;

/**
 * 七牛上传凭证
 */
public class QiuniutTokenInfo extends Info {

    private String token;

    public String getToken() {
        return token;
    }
}
