/*
 * Holds the full endpoint URLs for the community chooser's three calls.
 */
package com.dranonix.smartcommunity.choosecommunity.webmanager;

import com.dranonix.commonlib.web.BaseWebUrl;

public class CCWebUrl extends BaseWebUrl {
    /**
     * Each endpoint is built by appending its path to HOST, so changing HOST moves all three.
     */
    public static final String HOST = "https://community.example";
    public static final String CC_SELECT_CITY = HOST + "/communityuser/region/selectEffectiveCity";
    public static final String CC_QUERY_QUARTER = HOST + "/communityuser/quarters/query";
    public static final String CC_SWITCH_QUARTER = HOST + "/communityuser/switchQuarter";
}
