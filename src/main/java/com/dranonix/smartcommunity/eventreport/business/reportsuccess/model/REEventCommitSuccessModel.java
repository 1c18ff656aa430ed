package com.dranonix.smartcommunity.eventreport.business.reportsuccess.model;

import com.dranonix.smartcommunity.eventreport.business.reportsuccess.contract.REEventCommitSuccessContract;

/**
 * 事件上报成功界面数据处理
 */
public class REEventCommitSuccessModel implements REEventCommitSuccessContract.Model {
}
