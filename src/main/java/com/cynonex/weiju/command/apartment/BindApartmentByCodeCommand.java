/*
 * Binds an apartment by an encrypted code, passing the token, the code, the place and the
 * inherited callback to bindApartmentCode.
 */
package com.cynonex.weiju.command.apartment;

import android.content.Context;

/**
 * 用编码绑定公寓命令
 */
public final class BindApartmentByCodeCommand extends ApartmentCommand {
    private String encryptData;
    /**
     * Stays 0 unless setPlace is called before execute.
     */
    private int place;

    public BindApartmentByCodeCommand(Context context, String encryptData) {
        super(context);
        this.encryptData = encryptData;
    }

    @Override
    protected void execute() {
        // The fields are read when execute runs, so setters called after construction take effect.
        bindApartmentCode(context, getAccessToken(), this.encryptData, this.place, callback);
    }

    public String getEncryptData() {
        return encryptData;
    }

    public int getPlace() {
        return place;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public void setPlace(int place) {
        this.place = place;
    }
}
