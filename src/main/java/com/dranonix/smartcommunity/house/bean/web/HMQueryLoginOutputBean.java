package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HMQueryLoginOutputBean extends BaseBean<HMQueryLoginOutputContentBean>{
    /*"content": {
        "authorities": [{
            "authority": "ROLE_30"
        }],
                "id": 4,
                "lastLoginIp": "",
                "lastLoginTime": null,
                "loginNum": 0,
                "picth": null,
                "provinceId": "13",
                "status": "0",
                "userType": 30
    },
	"msg": "success"*/
}
