package com.dranonix.smartcommunity.main.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 说明：获取用户SIP 响应输出参数bean
 */
public class GetPersonSipOutputParam extends BaseBean<PersonSipBean> {
}
