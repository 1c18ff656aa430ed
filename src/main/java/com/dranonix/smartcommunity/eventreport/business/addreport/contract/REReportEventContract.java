/*
 * Declares the three roles of a model-view-presenter split for filing a work order. Model runs the
 * asynchronous network calls and answers through listener callbacks. View shows loading state,
 * toasts and pick lists, and hands back the chosen photos. Presenter sits between them: it loads
 * the pick lists, turns list positions into display strings and sends the final report.
 */
package com.dranonix.smartcommunity.eventreport.business.addreport.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.eventreport.bean.DateWeekBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventBaseBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RESubmitWorkOrder;

import java.io.File;
import java.util.List;

public class REReportEventContract {

    public interface Model {
        void selectEventType(Context context, String content, RequestListener<REQueryEventTypeBean> requestListener);

        void selectTimeZones(Context context, RequestListener<REQueryEventTimeZoneBean> requestListener);

        /**
         * The upload reports through RequestSateListener rather than RequestListener, so callers
         * handle a different callback type here than for the other three requests.
         */
        void uploadWorkOrderImage(Context context, List<File> temp, RequestSateListener<Object> requestSateListener);

        void submitWorkOrder(Context context, String content, RequestListener<RESubmitWorkOrder> requestListener);
    }

    public interface View extends IBaseView {
        void showLoading();

        void hideLoading();

        void showToast(int resId);

        void showToast(String message);

        /**
         * Takes two separate structures, date entries and a nested list of period strings, which
         * the view shows together as one time picker.
         */
        void showSelectTimeZones(List<DateWeekBean> dateWeekBeans, List<List<String>> periodTimes);

        void showSelectEventType(List<String> eventTypes);

        /**
         * The presenter pulls the selected photos from the view on demand instead of having them
         * pushed to it.
         */
        List<String> getSelectPhotos();

        void onCommitSuccess(String message);
    }

    public interface Presenter {
        void selectEventType();

        void selectTimeZones();

        /**
         * Takes a list position, not a name, so the caller passes the index the user picked.
         */
        String getEventTypeName(int eventTypePosition);

        String getSelectTime(int dateWeekPosition, int periodTimePosition);

        String getDefaultContact();

        String getDefaultMobile();

        void commitReportEvent(REEventBaseBean reEventBaseBean);
    }
}
