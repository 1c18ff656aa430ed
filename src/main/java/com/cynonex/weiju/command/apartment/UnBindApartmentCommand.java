/*
 * Removes the binding for one apartment ID through deleteApartment and reports to a
 * CommandCallback.
 */
package com.cynonex.weiju.command.apartment;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * 解除绑定公寓命令
 */
public final class UnBindApartmentCommand extends OpenApiCommand {

    private String apartmentId;
    private CommandCallback callback;

    public UnBindApartmentCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        // Passes the callback as it stands when execute runs; it is null unless setCallback was
        // called first.
        deleteApartment(context, getAccessToken(), this.apartmentId, this.callback);
    }

    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }
}
