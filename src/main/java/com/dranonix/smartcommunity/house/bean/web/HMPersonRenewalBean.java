package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HMPersonRenewalBean extends BaseBean<Object> {
    /*
    {
	"code": 200,
	"msg": "success",
	"content": null
}
     */
}
