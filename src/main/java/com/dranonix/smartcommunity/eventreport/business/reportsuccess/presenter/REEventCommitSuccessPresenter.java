package com.dranonix.smartcommunity.eventreport.business.reportsuccess.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.eventreport.business.reportsuccess.contract.REEventCommitSuccessContract;

/**
 * 事件上报成功界面逻辑处理
 */
public class REEventCommitSuccessPresenter extends
        MvpBasePersenter<REEventCommitSuccessContract.View> implements
        REEventCommitSuccessContract.Presenter {
}
