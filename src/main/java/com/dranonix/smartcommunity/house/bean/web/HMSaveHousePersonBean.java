/*
 * Response wrapper for saving a house person; content stays an untyped Object.
 */
package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HMSaveHousePersonBean extends BaseBean<Object> {
    /*
    {
"content": "1",
"msg": "success"
}
 */
}
