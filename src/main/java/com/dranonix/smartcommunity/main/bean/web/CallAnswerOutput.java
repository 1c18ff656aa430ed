package com.dranonix.smartcommunity.main.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 说明：平板接听时通知云平台 响应输出参数bean
 */
public class CallAnswerOutput extends BaseBean<Boolean> {

}
