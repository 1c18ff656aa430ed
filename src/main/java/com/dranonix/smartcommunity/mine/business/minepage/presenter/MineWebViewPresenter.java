/*
 * Adds no members of its own; it relies on MvpBasePersenter typed to MineWebViewContract.View.
 */
package com.dranonix.smartcommunity.mine.business.minepage.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MineWebViewContract;

public class MineWebViewPresenter extends MvpBasePersenter<MineWebViewContract.View> implements MineWebViewContract.Presenter {
}
