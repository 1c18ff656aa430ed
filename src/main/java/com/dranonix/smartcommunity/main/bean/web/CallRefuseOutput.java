package com.dranonix.smartcommunity.main.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 说明：平板挂断后通知云平台 响应输出参数bean
 */
public class CallRefuseOutput extends BaseBean<Boolean> {

}
