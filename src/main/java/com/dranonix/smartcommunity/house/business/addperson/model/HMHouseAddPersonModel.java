/*
 * Implements the model side of the add-person contract: each method resolves a full endpoint URL
 * from a resource id through CBGApiManager and hands it, along with the current user's refresh
 * header map, to HouseWebManagerImpl or UpLoadHelper. Results never pass through this class's own
 * state; they go straight to the caller's listener. The presenter can use the lookup methods to
 * fill option lists, upload images, submit the person as JSON and reload an existing person by id.
 */
package com.dranonix.smartcommunity.house.business.addperson.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;
import com.dranonix.smartcommunity.house.business.addperson.contract.HMHouseAddPersonContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so one instance can serve any number of calls, and calls may come in any order.
 */
public class HMHouseAddPersonModel implements HMHouseAddPersonContract.Model {

    @Override
    public void getCarTypeList(Context context, RequestListener<HMQueryDataTypeBean> requestListener) {
        // The header map is fetched anew on every call rather than cached, so each request carries
        // whatever headers the user manager holds at that moment.
        HouseWebManagerImpl.queryCardTypes(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryCardTypes"), requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void getNationality(Context context, RequestListener<HMQueryDataTypeBean> requestListener) {
        HouseWebManagerImpl.queryNationalityTypes(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryNationality"), requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void getNation(Context context, RequestListener<HMQueryDataTypeBean> requestListener) {
        HouseWebManagerImpl.queryNationTypes(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryNation"), requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void getRelationshipType(Context context, RequestListener<HMQueryDataTypeBean> requestListener) {
        HouseWebManagerImpl.queryRelatiionShipTypes(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_housePersonRelation"), requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void uploadPersonnelImage(Context context, List<File> fileList, RequestSateListener<Object> requestSateListener) {
        // Builds one part per file, all under the same form key "files", so every image goes in
        // one multipart request; for example, two files yield two parts keyed "files", each with
        // its own name and path.
        List<UpLoadHelper.FilePart> filePartList = new ArrayList<>();
        for (File file : fileList) {
            UpLoadHelper.FilePart filePart = new UpLoadHelper.FilePart();
            filePart.setFileKey("files");
            filePart.setFileName(file.getName());
            filePart.setFilePath(file.getPath());
            filePartList.add(filePart);
        }
        // The inner listener forwards the status code and response object unchanged, so the caller
        // sees exactly what UpLoadHelper reports.
        new UpLoadHelper<>().upLoadFile(context, CBGApiManager.getInstance().getFullUrlByResourceId("others_uploadFile"),
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), null, filePartList, "multipart/form-data", new RequestSateListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object object) {
                        requestSateListener.onSuccess(code, object);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        requestSateListener.onFailure(throwable);
                    }
                });
    }

    @Override
    public void submitForReview(Context context, String json, RequestListener<HMSaveHousePersonBean> requestListener) {
        // The JSON string is passed through as given, so the caller must build the complete
        // request body.
        HouseWebManagerImpl.savePerson(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_save"), json, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void getPersonDetail(Context context, String personId,  RequestListener<HMQueryHouseDetailBean> requestListener) {
        // The person id is sent alongside the URL, and the response is parsed as an
        // HMQueryHouseDetailBean.
        HouseWebManagerImpl.queryHouseDetail(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryById"), personId, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
