/*
 * Interface declaring a queryLogin that takes the login input bean, an output bean and a string
 * header map.
 */
package com.dranonix.commonlib.user;

import com.dranonix.commonlib.user.bean.HMQueryLoginInputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputBean;

import java.util.HashMap;

public interface UserWebManager {
    void queryLogin(HMQueryLoginInputBean bean, HMQueryLoginOutputBean hmQueryLoginOutputBean, HashMap<String, String> refreshHeaderMap);

}
