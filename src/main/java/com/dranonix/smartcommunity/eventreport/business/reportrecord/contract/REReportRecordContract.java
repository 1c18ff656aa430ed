/*
 * Declares empty view, presenter and model roles for the report record screen.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public class REReportRecordContract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }

    public interface Model {
    }
}
