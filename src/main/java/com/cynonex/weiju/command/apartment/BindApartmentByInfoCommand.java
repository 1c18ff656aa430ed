/*
 * Binds an apartment from community, building and unit values, which the parent constructor stores
 * and execute passes to bindApartmentInfo.
 */
package com.cynonex.weiju.command.apartment;

import android.content.Context;

/**
 * 用信息绑定公寓命令
 */
public final class BindApartmentByInfoCommand extends ApartmentCommand {

    public BindApartmentByInfoCommand(Context context, String community, String building, String unit) {
        super(context, community, building, unit);
    }

    @Override
    protected void execute() {
        bindApartmentInfo(context, getAccessToken(), this.community, this.building, this.unit, callback);
    }
}
