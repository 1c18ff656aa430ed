/*
 * One request body shared by the user calls. Each caller sets only the fields its endpoint needs
 * and leaves the rest null; for example, sign-in sets account and password, and auto sign-in sets
 * account and token.
 */
package com.dranonix.cbgusermoudle;

/**
 * @desc 功能描述：用户模块请求参数
 */
public class BaseUserRequest {
    private String account;
    private String token;
    private String password;
    /**
     * Set only by the password change, alongside the old password in password.
     */
    private String newPassword;
    /**
     * Verification code, set by sign-up and password retrieval.
     */
    private String code;
    /**
     * Set only by the captcha request, as a string code.
     */
    private String type;
    private String faceId;
    private String nickName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
