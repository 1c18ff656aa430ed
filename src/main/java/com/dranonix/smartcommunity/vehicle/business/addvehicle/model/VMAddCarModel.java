/*
 * Implements the contract's Model by turning each call into a network request. Each method
 * resolves a full endpoint URL from a resource id through CBGApiManager, fetches a header map from
 * CBGUserManagerImpl, and hands both to VehicleWebManagerImpl or UpLoadHelper along with the
 * caller's listener. The class keeps no fields of its own, and results reach the caller only
 * through that listener.
 */
package com.dranonix.smartcommunity.vehicle.business.addvehicle.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.contract.VMAddCarContract;
import com.dranonix.smartcommunity.vehicle.webmanager.VehicleWebManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * des: 添加车辆model
 * <p>
 */
public class VMAddCarModel implements VMAddCarContract.Model {

    @Override
    public void getColorList(Context context, String apiUrl, RequestListener<VMQueryCarColorBean> listener) {
        // The caller's apiUrl is passed through as the third argument, separate from the resolved
        // URL. The header map is read fresh on each call rather than cached.
        VehicleWebManagerImpl.queryCarColor(context, CBGApiManager.getInstance()
                .getFullUrlByResourceId("collection_carPlateColor"), apiUrl, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void getCarDetail(Context context, String apiUrl, RequestListener<VMQueryVehicleDetailBean> listener) {
        VehicleWebManagerImpl.queryVehicleDetail(context, CBGApiManager.getInstance()
                .getFullUrlByResourceId("collection_carDetail"), apiUrl, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void uploadCarImage(Context context, List<File> files, final RequestSateListener<Object> callback) {
        // Builds one FilePart per file, all under the same form key "files" and each with the
        // file's own name and path. An empty list still triggers the upload, with no parts.
        List<UpLoadHelper.FilePart> fileParts = new ArrayList<>();
        UpLoadHelper.FilePart filePart;
        for (File file : files) {
            filePart = new UpLoadHelper.FilePart();
            filePart.setFileKey("files");
            filePart.setFileName(file.getName());
            filePart.setFilePath(file.getPath());
            fileParts.add(filePart);
        }
        UpLoadHelper<Object> upLoadHelper = new UpLoadHelper<>();
        // The request is sent as multipart/form-data, with null as the fourth argument. The
        // anonymous listener only forwards the success code and data, or the failure, to the
        // caller's callback unchanged.
        upLoadHelper.upLoadFile(context, CBGApiManager.getInstance().getFullUrlByResourceId("others_uploadFile"),
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), null, fileParts, "multipart/form-data", new RequestSateListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        callback.onSuccess(code, data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFailure(error);
                    }
                });

    }

    /**
     * commitAddCar and reCommitAddCar differ only in the resource id (collection_addCar versus
     * collection_editCar) and the manager method they call. Both report a VMAddCarResultBean.
     */
    @Override
    public void commitAddCar(Context context, String apiUrl, RequestListener<VMAddCarResultBean> listener) {
        VehicleWebManagerImpl.addCar(context, CBGApiManager.getInstance()
                .getFullUrlByResourceId("collection_addCar"), apiUrl, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void reCommitAddCar(Context context, String apiUrl, RequestListener<VMAddCarResultBean> listener) {
        VehicleWebManagerImpl.reAddCar(context, CBGApiManager.getInstance()
                .getFullUrlByResourceId("collection_editCar"), apiUrl, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
