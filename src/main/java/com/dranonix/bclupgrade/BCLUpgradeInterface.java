package com.dranonix.bclupgrade;

import android.app.Application;

public interface BCLUpgradeInterface
{

    /**
     * 初始化，不继承BCLUpgradeModel
     * @param application
     */
    void init(Application application);

    /**
     * 初始化，不继承BCLUpgradeModel
     * @param application
     * @param config
     */
    void init(Application application, BCLUpgradeConfig config);

    /**
     * 初始化，继承实现接口BCLUpgradeModel
     * @param application
     * @param config
     * @param model
     */
    void init(Application application, BCLUpgradeConfig config, BCLUpgradeDataSource model);

    void checkUpgrade();

    void openUpgradePage();

    void setUpgradeAlertConfig(BCLUpgradeAlertConfig config);

    BCLUpgradeInfo getUpgradeInfo();

}
