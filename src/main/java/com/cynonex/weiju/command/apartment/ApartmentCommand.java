/*
 * Base for apartment OpenApiCommand subclasses, holding the lookup mode, the location fields and a
 * callback for ApartmentInfo results.
 */
package com.cynonex.weiju.command.apartment;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.apartment.ApartmentInfo;

/**
 * 公寓命令
 */
public abstract class ApartmentCommand extends OpenApiCommand {
    protected Context context;
    protected String mode;
    protected String community;
    protected String building;
    protected String unit;
    protected InfoCallback<ApartmentInfo> callback;

    protected ApartmentCommand(Context context) {
        super(context);
        this.context = context;
        // The context-only form selects "code" mode and leaves community, building and unit null.
        this.mode = "code";
    }

    protected ApartmentCommand(Context context, String community, String building, String unit) {
        super(context);
        this.context = context;
        this.community = community;
        this.building = building;
        this.unit = unit;
        // Supplying community, building and unit selects "info" mode.
        this.mode = "info";
    }

    public void setCallback(InfoCallback<ApartmentInfo> callback) {
        this.callback = callback;
    }
}
