/*
 * Unlock password record: an id, the password text, remaining uses, and creation and expiry times
 * in seconds. rest_count is a boxed Integer and is null until set.
 */
package com.cynonex.weiju.info.passwords;

import com.cynonex.weiju.info.Info;

/**
 * 开门密码：rest_count 为剩余可用次数，时间为距 1970 年的秒数
 */
public class UnlockPasswordInfo extends Info {

    private int id;
    private String password;
    private Integer rest_count;
    private long create_time;
    private long expired_time;

    public int getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public Integer getRest_count() {
        return rest_count;
    }

    /**
     * Takes a primitive int, so once a count is set, this class offers no way to make rest_count
     * null again.
     */
    public void setRest_count(int rest_count) {
        this.rest_count = rest_count;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getExpired_time() {
        return expired_time;
    }
}
