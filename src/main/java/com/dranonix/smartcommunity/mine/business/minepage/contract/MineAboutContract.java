/*
 * Groups empty View, Presenter and Model interfaces; only View adds anything, by extending
 * IBaseView.
 */
package com.dranonix.smartcommunity.mine.business.minepage.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public interface MineAboutContract {
    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
