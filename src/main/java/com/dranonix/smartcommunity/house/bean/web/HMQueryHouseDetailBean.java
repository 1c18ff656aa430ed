package com.dranonix.smartcommunity.house.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HMQueryHouseDetailBean extends BaseBean<HMHouseDetailBean> {

    /*
	"content": {
		"buildId": null,
		"buildName": null,
		"cardPics": null,
		"construction": null,
		"housePersonName": null,
		"ownerBirthdate": null,
		"ownerCardId": null,
		"ownerCardPics": null,
		"ownerCardType": null,
		"ownerNationName": null,
		"ownerNationSsx": null,
		"ownerNationality": null,
		"ownerPics": null,
		"xiquName": null,
		"linkmodes": [{
			"auditphone": 1,
			"cdate": null,
			"cuser": null,
			"id": 9,
			"idCardPics1": null,
			"idCardPics2": null,
			"isbaomi": null,
			"linktype": 0,
			"udate": null,
			"userId": 4,
			"uuser": null
		}],
		"housedeeds": [{
			"id": 2
		}]
	},
	"msg": "success"
     */
}
