/*
 * Backs an event-report form: it fetches event types and handling time windows from the model on
 * first request, caches them, and hands the view plain display lists. The user's picks are stored
 * in reEventTypeBean, reEventTimeZoneBean and reTimeSliceBean by getEventTypeName and
 * getSelectTime, so those must run before commitReportEvent, which checks for them. A commit
 * validates the bean, then either compresses and uploads photos (compressImgCommit, then
 * uploadImages, then submitResult) or goes straight to submitResult. Every network callback
 * re-checks getView() because the view may detach while a request is running, and onDestroy
 * deletes the compressed image files.
 */
package com.dranonix.smartcommunity.eventreport.business.addreport.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.DateWeekBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventBaseBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RESubmitWorkOrder;
import com.dranonix.smartcommunity.eventreport.bean.web.RETimeSliceBean;
import com.dranonix.smartcommunity.eventreport.business.addreport.contract.REReportEventContract;
import com.dranonix.smartcommunity.eventreport.business.addreport.model.REReportEventModel;
import com.dranonix.smartcommunity.eventreport.util.DateDealUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class REReportEventPresenter extends MvpBasePersenter<REReportEventContract.View> implements REReportEventContract.Presenter{

    /**
     * Created once in the constructor and used for every request this presenter makes.
     */
    private REReportEventModel reReportEventModel;

    /**
     * Sent as the "key" value when querying event types.
     */
    private final String KEY_EVENT_TYPE = "eventType";

    /**
     * Response caches: while a list is held, its select method shows it again without a network
     * call.
     */
    private List<REEventTypeBean> reEventTypeBeans;
    private List<REEventTimeZoneBean> reEventTimeZoneBeans;
    /**
     * Display lists built by dealEventTimeZone; both are index-aligned with reEventTimeZoneBeans,
     * so one day position works in all three.
     */
    private List<DateWeekBean> dateWeekBeans;
    private List<List<String>> periodTimes;

    /**
     * Current selections. They stay null until the matching getter runs, and commitReportEvent
     * refuses to submit while any is null.
     */
    private REEventTypeBean reEventTypeBean;
    private REEventTimeZoneBean reEventTimeZoneBean;
    private RETimeSliceBean reTimeSliceBean;

    public REReportEventPresenter() {
        reReportEventModel = new REReportEventModel();
    }

    @Override
    public void selectEventType() {
        if(getContext() == null){
            return;
        }

        if(getView() == null){
            return;
        }

        // Served from cache only when non-empty, so an empty list from an earlier reply triggers a
        // fresh request.
        if(reEventTypeBeans != null && reEventTypeBeans.size() > 0){
            List<String> eventTypeJustLatter = getBottomEventTypeData(reEventTypeBeans);
            getView().showSelectEventType(eventTypeJustLatter);
        }else{
            // The request body is {"key":"eventType"}; put only throws for a null key or invalid
            // number, so the catch is not expected to run.
            JSONObject param = new JSONObject();
            try {
                param.put("key", KEY_EVENT_TYPE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Loading is shown before the call, and each callback hides it.
            getView().showLoading();
            reReportEventModel.selectEventType(getContext(), param.toString(), new RequestListener<REQueryEventTypeBean>() {
                @Override
                public void onRealSuccess(int what, REQueryEventTypeBean data) {
                    if(getView() == null){
                        return;
                    }
                    getView().hideLoading();
                    if(data != null){
                        // Cached before display, so a later getEventTypeName(position) reads the
                        // same list the view shows.
                        reEventTypeBeans = data.getContent();
                        if(reEventTypeBeans != null){
                            List<String> eventTypeJustLatter = getBottomEventTypeData(reEventTypeBeans);
                            getView().showSelectEventType(eventTypeJustLatter);
                        }
                    } else {
                        getView().showToast(R.string.add_report_get_event_type_fail);
                    }
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if(getView() == null){
                        return;
                    }
                    getView().hideLoading();
                    getView().showToast(R.string.add_report_get_event_type_fail);
                }
            });
        }
    }

    @Override
    public void selectTimeZones() {
        if(getContext() == null){
            return;
        }

        if(getView() == null){
            return;
        }

        // Both lists are set together only by dealEventTimeZone, so checking them means a reply
        // has already been processed.
        if(dateWeekBeans != null && periodTimes != null){
            getView().showSelectTimeZones(dateWeekBeans, periodTimes);
        }else{
            getView().showLoading();
            reReportEventModel.selectTimeZones(getContext(), new RequestListener<REQueryEventTimeZoneBean>() {
                @Override
                public void onRealSuccess(int what, REQueryEventTimeZoneBean data) {
                    if(getView() == null){
                        return;
                    }
                    getView().hideLoading();
                    if(data != null){
                        reEventTimeZoneBeans = data.getContent();
                        if(reEventTimeZoneBeans != null){
                            // dealEventTimeZone builds the display lists and shows them itself.
                            dealEventTimeZone(reEventTimeZoneBeans);
                        }else{
                            getView().showToast(R.string.add_report_get_expected_deal_fail);
                        }
                    } else {
                        getView().showToast(R.string.add_report_get_expected_deal_fail);
                    }
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if(getView() == null){
                        return;
                    }
                    getView().hideLoading();
                    getView().showToast(R.string.add_report_get_expected_deal_fail);
                }
            });
        }
    }

    /**
     * Converts the server's days into two parallel display lists and shows them. For each day it
     * builds a DateWeekBean from its day and week values. For each day's slices it builds
     * "start-end" strings. Example: two days, the first with slices 08:00–10:00 and 10:00–12:00
     * and the second with null slices, gives periodTimes [["08:00-10:00","10:00-12:00"], []]. A
     * day without slices still adds an empty list, so periodTimes keeps the same length and order
     * as dateWeekBeans.
     */
    private void dealEventTimeZone(List<REEventTimeZoneBean> reEventTimeZone){
        if(reEventTimeZone == null){
            return;
        }
        dateWeekBeans = new ArrayList<>();
        for(int i=0;i < reEventTimeZone.size();i++){
            REEventTimeZoneBean reEventTimeZoneBean = reEventTimeZone.get(i);
            DateWeekBean dateWeekBean = new DateWeekBean();
            dateWeekBean.setDayValue(reEventTimeZoneBean.getDay());
            dateWeekBean.setWeekValue(reEventTimeZoneBean.getWeek());
            dateWeekBean.setDateShow(DateDealUtils.getDateShow(reEventTimeZoneBean.getDay(), reEventTimeZoneBean.getWeek()));
            dateWeekBeans.add(dateWeekBean);
        }

        periodTimes = new ArrayList<>();
        for(int i=0;i < reEventTimeZone.size();i++){
            ArrayList<RETimeSliceBean> timeSliceVos = reEventTimeZone.get(i).getTimeSliceVos();
            List<String> tempListList = new ArrayList<>();
            if(timeSliceVos != null){
                for(int j = 0;j < timeSliceVos.size();j ++){
                    String period = String.format("%s-%s", timeSliceVos.get(j).getStartTime(), timeSliceVos.get(j).getEndTime());
                    tempListList.add(period);
                }
            }
            periodTimes.add(tempListList);
        }

        if(getView() != null){
            getView().showSelectTimeZones(dateWeekBeans, periodTimes);
        }
    }

    /**
     * Maps a picker position back to its bean and keeps it as the selected event type for
     * commitReportEvent. The position must index the list that getBottomEventTypeData produced.
     */
    @Override
    public String getEventTypeName(int eventTypePosition) {
        if(reEventTypeBeans == null){
            return "";
        }
        reEventTypeBean = reEventTypeBeans.get(eventTypePosition);
        return reEventTypeBean.getName();
    }

    /**
     * Resolves both picker positions to a day and a slice, stores them as the selected handling
     * time, and returns "<handle time> <slice start>". Any missing list or out-of-range position
     * returns "". Example: positions (1, 0) select the second day's first slice.
     */
    @Override
    public String getSelectTime(int dateWeekPosition, int periodTimePosition) {
        if(reEventTimeZoneBeans == null){
            return "";
        }
        // Only the upper bound is checked, so callers pass non-negative positions.
        if(reEventTimeZoneBeans.size() > dateWeekPosition){
            reEventTimeZoneBean = reEventTimeZoneBeans.get(dateWeekPosition);
            ArrayList<RETimeSliceBean> timeSliceVos = reEventTimeZoneBean.getTimeSliceVos();
            if(timeSliceVos == null){
                return "";
            }
            if(timeSliceVos.size() > periodTimePosition){
                reTimeSliceBean = timeSliceVos.get(periodTimePosition);
            }else {
                return "";
            }
        }else {
            return "";
        }

        String dateWeek = DateDealUtils.getHandleTime(reEventTimeZoneBean);
        return dateWeek + " " + reTimeSliceBean.getStartTime();
    }

    /**
     * The default contact is the person name on the logged-in user's default quarter, or "" when
     * there is no user or no default quarter.
     */
    @Override
    public String getDefaultContact() {
        CBGUser cbgUser = CBGUserManagerImpl.getInstance().getUser();
        if(cbgUser != null){
            LoginBean.DefaultQuarterBean defaultQuarter = cbgUser.getDefaultQuarter();
            if(defaultQuarter != null){
                return defaultQuarter.getPersonName();
            }
        }
        return "";
    }

    /**
     * The user's account is used as the default mobile number.
     */
    @Override
    public String getDefaultMobile() {
        CBGUser cbgUser = CBGUserManagerImpl.getInstance().getUser();
        if(cbgUser != null){
            return cbgUser.getAccount();
        }
        return "";
    }

    /**
     * Validates the form in a fixed order: event type, location, description, handling time,
     * contact name, phone present, then phone format. The first failure shows its toast and stops.
     * The event type and handling times are written into baseBean as each check passes.
     */
    @Override
    public void commitReportEvent(REEventBaseBean baseBean) {
        if(getView() == null){
            return;
        }

        if(reEventTypeBean == null){
            getView().showToast(R.string.add_report_please_select_event_type);
            return;
        }
        baseBean.setEventType(reEventTypeBean.getValue());

        if(TextUtils.isEmpty(baseBean.getPosition())){
            getView().showToast(R.string.add_report_please_input_location);
            return;
        }

        if(TextUtils.isEmpty(baseBean.getEventDesc())){
            getView().showToast(R.string.add_report_please_input_desc);
            return;
        }

        if(reEventTimeZoneBean == null || reTimeSliceBean == null){
            getView().showToast(R.string.add_report_please_select_handle_time);
            return;
        }
        // The slice supplies the time-of-day part and the day bean supplies the date part; these
        // are the same selections getSelectTime reported to the view.
        baseBean.setHandleDayTime(DateDealUtils.getHandleDayTime(reTimeSliceBean));
        baseBean.setHandleTime(DateDealUtils.getHandleTime(reEventTimeZoneBean));

        if(TextUtils.isEmpty(baseBean.getRelatePersonName())){
            getView().showToast(R.string.add_report_please_input_contact);
            return;
        }

        if(TextUtils.isEmpty(baseBean.getRelatePersonPhone())){
            getView().showToast(R.string.add_report_please_input_mobile);
            return;
        }

        if(!CheckInput.checkPhoneNum(baseBean.getRelatePersonPhone())){
            getView().showToast(R.string.add_report_mobile_not_correct);
            return;
        }

        // Photos come from the view at commit time. Any photo goes through compression and upload;
        // none sends an empty picture list.
        List<String> selectPhotos = getView().getSelectPhotos();
        if(selectPhotos != null && selectPhotos.size() != 0){
            compressImgCommit(selectPhotos, baseBean);
        }else{
            getView().showLoading();
            // The bean carries an explicit empty list rather than whatever it held before.
            baseBean.setEventPics(new ArrayList<String>());
            submitResult(baseBean);
        }
    }

    /**
     * Compresses the selected photos off the main thread, then continues on the main thread with
     * uploadImages. A compression error is reported to the user as a picture-upload failure.
     */
    private void compressImgCommit(List<String> selectPhotos, REEventBaseBean baseBean){
        if(getView() != null){
            getView().showLoading();
        }

        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
                // Luban's get() compresses synchronously and can block, which is why this runs
                // under subscribeOn(Schedulers.io()); a threshold of 0 means no file is skipped
                // for being small.
                emitter.onNext(Luban.with(getContext()).load(selectPhotos).ignoreBy(0).get());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<File> files) {
                        uploadImages(files, baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() != null){
                            getView().hideLoading();
                            getView().showToast(R.string.add_report_upload_pic_fail);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds the most recent compressed files so onDestroy can delete them.
     */
    private List<File> images;

    /**
     * Uploads the compressed files and, on success, submits the bean with the returned picture
     * names as eventPics.
     */
    private void uploadImages(List<File> temp, REEventBaseBean baseBean){
        images = temp;
        reReportEventModel.uploadWorkOrderImage(getContext(), temp, new RequestSateListener<Object>() {
            @Override
            public void onSuccess(int what, Object data) {
                if(getView() == null){
                    return;
                }
                if(data == null){
                    getView().hideLoading();
                    return;
                }
                try {
                    // The listener delivers an untyped object, so it goes through Gson to JSON
                    // text and is then read with org.json.
                    JSONObject jsonObject = new JSONObject(GsonUtils.toJson(data));
                    String statusCode = jsonObject.getString("statusCode");
                    if(statusCode.equals("API-COMMON-INF-OK")){
                        JSONArray jsonArray = jsonObject.getJSONArray("content");
                        // The reply must name exactly one picture per uploaded file. For example,
                        // three files need a three-element "content" array; any other count is
                        // treated as an upload failure.
                        if(temp.size() == jsonArray.length()){
                            Type listType = new TypeToken<ArrayList<String>>() {
                            }.getType();
                            ArrayList<String> uploadPicName = (ArrayList<String>) GsonUtils.fromJson(jsonArray.toString(), listType);
                            baseBean.setEventPics(uploadPicName);
                            submitResult(baseBean);
                        }else {
                            getView().hideLoading();
                            getView().showToast(R.string.add_report_upload_pic_fail);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().hideLoading();

                // Server-side errors carry a display message, which is shown as is. Other errors
                // get the generic upload-failure text.
                if(e instanceof ApiException){
                    ApiException apiException = (ApiException) e;
                    getView().showToast(apiException.getDisplayMessage());
                }else {
                    getView().showToast(R.string.add_report_upload_pic_fail);
                }
            }
        });
    }

    /**
     * Serializes the finished bean with Gson, re-parses the JSON to check it, and posts the text
     * as the work order. A reply with non-null content hands that content to onCommitSuccess. A
     * null reply or null content shows the generic failure text.
     */
    private void submitResult(REEventBaseBean baseBean){
        if(getContext() == null){
            return;
        }

        if(getView() == null){
            return;
        }
        try {
            // A JSONException here means the Gson output could not be parsed, and no request is
            // sent.
            JSONObject jsonObject = new JSONObject(GsonUtils.toJson(baseBean));
            reReportEventModel.submitWorkOrder(getContext(), jsonObject.toString(), new RequestListener<RESubmitWorkOrder>() {
                @Override
                public void onRealSuccess(int what, RESubmitWorkOrder data) {
                    if(getView() == null){
                        return;
                    }
                    if(data == null){
                        getView().hideLoading();
                        getView().showToast(R.string.add_report_upload_fail);
                        return;
                    }
                    getView().hideLoading();
                    String content = data.getContent();
                    if(content != null){
                        getView().onCommitSuccess(content);
                    }else {
                        getView().showToast(R.string.add_report_upload_fail);
                    }
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if(getView() == null){
                        return;
                    }
                    getView().hideLoading();

                    // Errors are mapped to messages the same way as in uploadImages.
                    if(e instanceof ApiException){
                        ApiException apiException = (ApiException) e;
                        getView().showToast(apiException.getDisplayMessage());
                    }else {
                        getView().showToast(R.string.add_report_upload_fail);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes each listed file that still exists.
     */
    private void deletePicFile(List<File> origImgList){
        for(int i = 0;i < origImgList.size();i ++){
            File origPath = origImgList.get(i);
            if(origPath.exists()){
                origPath.delete();
            }
        }
    }

    /**
     * Turns event types into their names in list order, so a picker index equals an index into
     * reEventTypeBeans. Null or empty input gives an empty list.
     */
    private List<String> getBottomEventTypeData(List<REEventTypeBean> reEventTypeBeans){
        if(reEventTypeBeans == null || reEventTypeBeans.size() == 0){
            return new ArrayList<>();
        }else{
            List<String> eventTypeJustLatter = new ArrayList<>();
            for(REEventTypeBean typeBean : reEventTypeBeans){
                eventTypeJustLatter.add(typeBean.getName());
            }
            return eventTypeJustLatter;
        }
    }

    /**
     * Removes the compressed copies from the last upload attempt; images stays null when no photos
     * were compressed and uploaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(images != null){
            deletePicFile(images);
        }
    }
}
