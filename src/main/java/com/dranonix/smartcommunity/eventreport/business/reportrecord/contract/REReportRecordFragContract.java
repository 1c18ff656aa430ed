/*
 * Declares the paged report record list: the presenter asks for a page index with a refresh flag,
 * the model posts a JSON query and answers through a RequestListener, and the view receives the
 * rows together with a flag saying whether more can be loaded.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventRecordBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventRecordBean;

import java.util.List;

public class REReportRecordFragContract {
    public interface View extends IBaseView {

        void onGetReportRecordSuccess(boolean isRefresh, List<REEventRecordBean> dataList, boolean enableLoadMore);

        void showToast(int resId);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {

        void getReportRecordList(boolean isRefresh, int pageIndex);
    }

    public interface Model {

        void getReportRecordList(Context context,String jsonParam, RequestListener<REQueryEventRecordBean> requestListener);
    }
}
