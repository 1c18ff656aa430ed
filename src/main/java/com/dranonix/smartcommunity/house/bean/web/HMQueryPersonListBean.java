package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class HMQueryPersonListBean extends BaseBean<List<HMHousePersonListInfo>> {
    /*
    "content": [{
			"agender": 1,
			"cardType": 0,
			"houseId": 1,
			"housePersonCode": "",
			"id": 5
		}],
	"msg": "success"
     */
}
