/*
 * Implements the add-house Model as thin adapters over shared networking helpers. Each method
 * resolves its endpoint by resource id through CBGApiManager and fetches the header map from
 * CBGUserManagerImpl at call time. Results go to the caller's listener without being inspected.
 * Images are sent as a multipart upload through UpLoadHelper, while the two submits pass a
 * ready-made params string to HouseWebManagerImpl.
 */
package com.dranonix.smartcommunity.house.business.addhouse.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.helper.UpLoadHelper;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;
import com.dranonix.smartcommunity.house.business.addhouse.contract.HMAddHouseApplicationContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HMAddHouseApplicationModel implements HMAddHouseApplicationContract.Model {
    @Override
    public void uploadHouseImage(Context context, List<File> files, final RequestSateListener<Object> requestSateListener) {
        List<UpLoadHelper.FilePart> pics = new ArrayList<>();
        // Each File becomes one part, and all parts share the form key files. An empty list
        // produces no parts, yet the upload call below is still made.
        for (File file : files) {
            UpLoadHelper.FilePart houseBean = new UpLoadHelper.FilePart();
            houseBean.setFileKey("files");
            houseBean.setFileName(file.getName());
            houseBean.setFilePath(file.getPath());
            pics.add(houseBean);
        }

        UpLoadHelper<Object> upLoadHelper = new UpLoadHelper<Object>();
        String url = CBGApiManager.getInstance().getFullUrlByResourceId("others_uploadFile");
        upLoadHelper.upLoadFile(context,
                url,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap(),
                null,
                pics,
                "multipart/form-data",
                new RequestSateListener<Object>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // The wrapper forwards both callbacks unchanged, so requestSateListener
                        // must not be null or the callback throws NullPointerException.
                        requestSateListener.onFailure(throwable);
                    }

                    @Override
                    public void onSuccess(int requestCode, Object data) {
                        requestSateListener.onSuccess(requestCode, data);
                    }
                }
        );
    }

    @Override
    public void submitForOne(Context context, String params, RequestListener<HMSaveHousePersonBean> requestListener) {
        // Uses the same params and headers as submitResult, but a different resource id and a
        // different manager method, savePerson.
        String url = CBGApiManager.getInstance().getFullUrlByResourceId("collection_save");
        HouseWebManagerImpl.savePerson(context,
                url,
                params,
                requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void submitResult(Context context, String params, RequestListener<HMSaveHousePersonBean> requestListener) {
        // Goes to the collection_superaddition endpoint through uploadRealHouse, and the response
        // is typed as HMSaveHousePersonBean just as in submitForOne.
        String url = CBGApiManager.getInstance().getFullUrlByResourceId("collection_superaddition");
        HouseWebManagerImpl.uploadRealHouse(context,
                url,
                params,
                requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }


}
