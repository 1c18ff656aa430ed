/*
 * Implements the Model role; every request resolves its endpoint URL from a resource id through
 * CBGApiManager and attaches the refresh header map from CBGUserManagerImpl at call time. The
 * event-type lookup, the time-slice lookup and the work-order submission delegate to static
 * EventReportWebManagerImpl methods and pass the caller's content string and listener through
 * unchanged. The image upload builds one multipart file part per file and relays the helper's
 * success and failure callbacks to the caller's listener. The class has no fields.
 */
package com.dranonix.smartcommunity.eventreport.business.addreport.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RESubmitWorkOrder;
import com.dranonix.smartcommunity.eventreport.business.addreport.contract.REReportEventContract;
import com.dranonix.smartcommunity.eventreport.webmanager.EventReportWebManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class REReportEventModel implements REReportEventContract.Model {
    @Override
    public void selectEventType(Context context, String content, RequestListener<REQueryEventTypeBean> requestListener) {
        // The endpoint is resolved on every call, so a change to the API manager's configuration
        // takes effect on the next request.
        EventReportWebManagerImpl.queryEventTypeList(context
                , CBGApiManager.getInstance().getFullUrlByResourceId("repair_getDictInfo")
                , content
                , requestListener
                , CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void selectTimeZones(Context context, RequestListener<REQueryEventTimeZoneBean> requestListener) {
        EventReportWebManagerImpl.queryAllSlice(context
                , CBGApiManager.getInstance().getFullUrlByResourceId("repair_queryAllSlice")
                , requestListener
                , CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void uploadWorkOrderImage(Context context, List<File> temp, RequestSateListener<Object> requestSateListener) {
        // Parts keep the order of the input list; a null list throws NullPointerException here,
        // and an empty list still sends an upload with no parts.
        List<UpLoadHelper.FilePart> fileParts = new ArrayList<>();
        for (File file : temp) {
            // Every part uses the same form key, so the server receives all the images under one
            // field name.
            UpLoadHelper.FilePart filePart = new UpLoadHelper.FilePart();
            //文件上传参数名
            filePart.setFileKey("files");
            //文件名称
            filePart.setFileName(file.getName());
            //文件路径
            filePart.setFilePath(file.getPath());
            fileParts.add(filePart);
        }

        UpLoadHelper upLoadHelper = new UpLoadHelper();
        upLoadHelper.upLoadFile(context
                , CBGApiManager.getInstance().getFullUrlByResourceId("others_uploadFile")
                , CBGUserManagerImpl.getInstance().getRefreshHeaderMap()
                , null
                , fileParts, "multipart/form-data", new RequestSateListener<Object>() {
                    @Override
                    public void onSuccess(int what, Object data) {
                        requestSateListener.onSuccess(what, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        requestSateListener.onFailure(e);
                    }
                });
    }

    @Override
    public void submitWorkOrder(Context context, String content, RequestListener<RESubmitWorkOrder> requestListener) {
        // Follows the same pattern as the lookups; the resource id selects the submission
        // endpoint.
        EventReportWebManagerImpl.submitWorkOrder(context
                , CBGApiManager.getInstance().getFullUrlByResourceId("repair_submitWorkOrder")
                , content
                , requestListener
                , CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
