package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HMQueryDeletePersonBean extends BaseBean<Object> {
    /*
    "content": null,
	"msg": "success"
     */
}
