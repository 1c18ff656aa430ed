/*
 * Presenter for the notice list screen. It adds nothing to the base presenter and holds no model.
 */
package com.dranonix.smartcommunity.home.business.noticelist.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.home.business.noticelist.contract.NoticeListContract;

public class NoticeListPresenter extends MvpBasePersenter<NoticeListContract.View> implements NoticeListContract.Presenter {
}
