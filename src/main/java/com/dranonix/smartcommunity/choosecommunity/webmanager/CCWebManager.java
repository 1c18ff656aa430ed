/*
 * Declares the three network calls the community chooser makes: list the available cities, query
 * quarters, and switch the current quarter. Each call takes an output bean and a map of request
 * headers, and the last two also take an input bean.
 */
package com.dranonix.smartcommunity.choosecommunity.webmanager;

import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterOutputBean;

import java.util.HashMap;

public interface CCWebManager {
    /**
     * Takes no input bean, only the output bean and headers.
     */
    void selectEffectiveCity(CCQueryCityOutputBean output, HashMap<String, String> headers);
    void queryQuarter(CCQueryQuarterInputBean input, CCQueryQuarterOutputBean output, HashMap<String, String> headers);
    void switchQuarter(CCSwitchQuarterInputBean input, CCSwitchQuarterOutputBean output, HashMap<String, String> headers);
}
