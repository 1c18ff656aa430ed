/*
 * Declares empty View, Model and Presenter interfaces for the report-success screen; only View
 * adds IBaseView.
 */
package com.dranonix.smartcommunity.eventreport.business.reportsuccess.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public class REEventCommitSuccessContract {

    public interface View extends IBaseView {
    }

    public interface Model {

    }

    public interface Presenter {

    }
}
