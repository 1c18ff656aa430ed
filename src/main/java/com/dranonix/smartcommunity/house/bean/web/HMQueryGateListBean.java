package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class HMQueryGateListBean extends BaseBean<List<HMSelectHouseListBean>> {
    /*
    "content": [{
			"buildid": 8,
			"created": 1498888382061,
			"distentity": null,
			"distid": 1,
			"id": 13,
			"isforuse": null,
			"lastupdated": 1500257656441,
			"owndistentity": null,
			"power": null,
			"unitname": null,
			"unitno": null,
			"xiqucunid": 4
		}],
	"msg": "success"
     */
}
