/*
 * Binds MvpBasePersenter to MineAboutContract.View; MineAboutContract.Presenter declares no
 * methods, so nothing more is implemented.
 */
package com.dranonix.smartcommunity.mine.business.minepage.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MineAboutContract;

public class MineAboutPresenter extends MvpBasePersenter<MineAboutContract.View> implements MineAboutContract.Presenter {
}
