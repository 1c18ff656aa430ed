package com.dranonix.cbgapimanager.bean;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * @desc 功能描述：接口模块列表（模块编码）
 */
public class CBGApiModuleListOutputBean extends BaseBean<List<String>> {
}
