package com.dranonix.smartcommunity_remotedoor.business.barcodeopen;

import android.content.Context;

import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.BarcodeResponse;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;
import com.dranonix.smartcommunity_remotedoor.webmananger.RemoteWebManagerImpl;

public class BarcodeOpenDoorModel implements BarcodeOpenDoorContract.IModel {
    @Override
    public void queryBarcode(Context context, String url, DirectOpenDoorRequest request, RequestListener<BarcodeResponse> requestListener) {
        RemoteWebManagerImpl.barcode_open(context, url, request, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
