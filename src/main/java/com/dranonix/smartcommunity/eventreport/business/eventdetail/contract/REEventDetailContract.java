/*
 * Groups the event detail screen's View, Presenter and Model interfaces. The presenter asks the
 * model for one work order's detail and reports the result through View callbacks, calling
 * showLoading and hideLoading around the request. dealEventPics turns the event and handling
 * picture addresses into local file URIs, which come back through onDealPicSuccess.
 */
package com.dranonix.smartcommunity.eventreport.business.eventdetail.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.bean.FileUrisBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventDetailBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventDetailBean;

import java.util.ArrayList;

public class REEventDetailContract {
    public interface View extends IBaseView {
        void showToast(int resId);

        void onGetEventDetailSuccess(REEventDetailBean eventDetailBean);

        void onDealPicSuccess(FileUrisBean fileUrisBean);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {
        void getEventDetail(String workOrderId);

        void dealEventPics(ArrayList<String> eventPicUris, ArrayList<String> handlePicUris);

        void callPhone(String phoneNumber);
    }

    public interface Model {
        void getEventDetail(Context context, String workOrderId, RequestListener<REQueryEventDetailBean> callback);
    }
}
