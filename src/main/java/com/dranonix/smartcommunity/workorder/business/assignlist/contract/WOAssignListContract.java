/*
 * Declares the empty MVP interfaces that the assign list activity, its presenter and its model
 * implement.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public class WOAssignListContract {

    public interface View extends IBaseView {


    }

    public interface Presenter {

    }

    public interface Model {

    }


}
