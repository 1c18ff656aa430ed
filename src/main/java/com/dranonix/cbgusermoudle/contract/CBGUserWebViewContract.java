/*
 * Empty contract for a web view screen; only the view extends IBaseView.
 */
package com.dranonix.cbgusermoudle.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public interface CBGUserWebViewContract {

    interface View extends IBaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
