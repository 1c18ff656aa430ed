/*
 * Subclass of BaseBean that fixes its type argument to Object and declares no members of its own.
 */
package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HMDeleteHouseBean extends BaseBean<Object> {
}
