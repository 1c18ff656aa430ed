package com.dranonix.smartcommunity_remotedoor.bean;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * 动态密码列表响应
 */
public class DynamicCodeListOutputBean extends BaseBean<List<DynamicCodeContent>> {
}
