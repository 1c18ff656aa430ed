package com.dranonix.smartcommunity_remotedoor.business.barcodeopen;

import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.BarcodeResponse;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;

public class BarcodeOpenDoorPresenter extends MvpBasePersenter<BarcodeOpenDoorContract.IView> implements BarcodeOpenDoorContract.IPresenter {

    private final BarcodeOpenDoorModel mBarcodeOpenDoorModel = new BarcodeOpenDoorModel();

    @Override
    public void queryBarcode(String deviceCode, String deviceType) {
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        if (user == null || user.getDefaultQuarter() == null) return;
        DirectOpenDoorRequest request = new DirectOpenDoorRequest();
        request.setApiVersion("V1.0.0");
        DirectOpenDoorRequest.Parameters parameters = new DirectOpenDoorRequest.Parameters();
        parameters.setDeviceCode(deviceCode);
        parameters.setPersonId(user.getDefaultQuarter().getPersonId());
        parameters.setDeviceType(deviceType);
        request.setParameters(parameters);
        mBarcodeOpenDoorModel.queryBarcode(getContext(), CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_createRuiJieQrCode"),
                request, new RequestListener<BarcodeResponse>() {
                    @Override
                    public void onRealSuccess(int statusCode, BarcodeResponse response) {
                        if (getView() != null) getView().showBarcode(response.getContent());
                    }

                    @Override
                    public void onRealFailure(Throwable e) {
                        if (getView() != null) getView().showBarcodeFail();
                        if (e instanceof ApiException) ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                    }
                });
    }
}
