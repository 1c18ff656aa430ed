/*
 * Presenter for the assign list activity. It keeps no state and does no work, since each tab's
 * fragment loads its own data through its own presenter.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.workorder.business.assignlist.contract.WOAssignListContract;

public class WOAssignListPresenter extends MvpBasePersenter<WOAssignListContract.View>
        implements WOAssignListContract.Presenter {

    public WOAssignListPresenter() {

    }

}
