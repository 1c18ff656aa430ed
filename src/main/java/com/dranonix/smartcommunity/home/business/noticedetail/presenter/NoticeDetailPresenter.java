/*
 * Presenter for the notice detail screen, tied to its view through the base presenter class. It
 * only creates and keeps a model instance and adds no methods.
 */
package com.dranonix.smartcommunity.home.business.noticedetail.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.home.business.noticedetail.contract.NoticeDetailContract;
import com.dranonix.smartcommunity.home.business.noticedetail.model.NoticeDetailModel;

public class NoticeDetailPresenter extends MvpBasePersenter<NoticeDetailContract.View> implements NoticeDetailContract.Presenter {
    private NoticeDetailModel noticeDetailModel = new NoticeDetailModel();
}
