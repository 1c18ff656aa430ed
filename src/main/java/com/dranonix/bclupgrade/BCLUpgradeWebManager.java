package com.dranonix.bclupgrade;

import com.dranonix.bclupgrade.bean.BCLUpgradeInputBean;
import com.dranonix.bclupgrade.bean.BCLUpgradeOutputBean;

/**
 * 版本更新的数据通信接口
 */

public interface BCLUpgradeWebManager
{

    /**
     * 检测更新接口
     *
     * @param args input bean
     * @param res  output bean
     */
    public void checkVersion(BCLUpgradeInputBean args, BCLUpgradeOutputBean res);

}
