/*
 * Model layer for the community picker: each method passes a fixed CCWebUrl endpoint, the caller's
 * listener and CBGUserManagerImpl's refresh header map to CCWebManagerImpl. The header map is
 * fetched at call time, so each request carries whatever it holds at that moment. Results reach
 * the caller only through the listener. The switch call wraps the bare quarter code in
 * CCSwitchQuarterInputBean; the other calls pass through what the caller supplies.
 */
package com.dranonix.smartcommunity.choosecommunity.business.model;

import android.content.Context;

import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.webmanager.CCWebManagerImpl;
import com.dranonix.smartcommunity.choosecommunity.webmanager.CCWebUrl;

public class CCSelectCommunityModel {

    public void getCityList(Context context, RequestListener<CCQueryCityOutputBean> listener) {
        CCWebManagerImpl.selectEffectiveCity(context, CCWebUrl.CC_SELECT_CITY, listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    public void queryQuarter(Context context, CCQueryQuarterInputBean input, RequestListener<CCQueryQuarterOutputBean> listener) {
        CCWebManagerImpl.queryQuarter(context, CCWebUrl.CC_QUERY_QUARTER, input, listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    /**
     * The code is not validated here; null or empty values are placed into the input bean as
     * given.
     */
    public void switchQuarter(Context context, String quarterCode, RequestListener<CCSwitchQuarterOutputBean> listener) {
        CCSwitchQuarterInputBean input = new CCSwitchQuarterInputBean();
        input.setQuarterCode(quarterCode);
        CCWebManagerImpl.switchQuarter(context, CCWebUrl.CC_SWITCH_QUARTER, input, listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
