/*
 * Fetches one apartment's details by ID through getApartment and delivers an ApartmentInfo to the
 * callback set here.
 */
package com.cynonex.weiju.command.apartment;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.apartment.ApartmentInfo;

/**
 *获取公寓详情命令
 */
public final class ObtainApartmentDetailCommand extends OpenApiCommand {
    private String apartmentId;
    private InfoCallback<ApartmentInfo> callback;

    public ObtainApartmentDetailCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        // The callback field is null until setCallback runs, and getApartment receives whatever it
        // holds at this moment.
        getApartment(context, getAccessToken(), this.apartmentId, callback);
    }

    public void setCallback(InfoCallback<ApartmentInfo> callback) {
        this.callback = callback;
    }
}
