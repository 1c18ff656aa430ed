package com.dranonix.bclupgrade.bean;

import com.dranonix.bclupgrade.BCLUpgradeInfo;
import com.dranonix.commonlib.bean.BaseBean;

/**
 * 检测更新的响应：该渠道的最新版本
 */
public class BCLUpgradeOutputBean extends BaseBean<BCLUpgradeInfo> {
}
