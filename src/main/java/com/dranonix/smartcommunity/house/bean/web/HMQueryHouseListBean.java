package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class HMQueryHouseListBean extends BaseBean<List<HMHouseListBean>> {
    /*
    "content": [{
			"xiquname": "王家村",
			"xiquname": "河脑村",
			"xiquname": "车公庄",
			"buildname": "八号楼",
			"buildname": "十号楼",
			"buildname": "11号楼",
			"buildname": "3号楼",
			"xiquid": 1,
			"xiquid": 4,
			"buildid": 2,
			"buildid": 4,
			"type": 0,
			"type": 1,
			"housepath": null,
			"entity": 1104,
			"entity": 2001"
		}],
	"msg": "success"
     */
}
