package com.dranonix.smartcommunity.eventreport.business.reportrecord.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.contract.REReportRecordContract;

/**
 * 事件报修中报修记录界面presenter
 */
public class REReportRecordPresenter extends MvpBasePersenter<REReportRecordContract.View> implements REReportRecordContract.Presenter {

}
