package com.dranonix.bclupgrade;

/**
 * 更新弹窗的配置（BCLUpgradeInterface.setUpgradeAlertConfig）
 */
public class BCLUpgradeAlertConfig {
}
