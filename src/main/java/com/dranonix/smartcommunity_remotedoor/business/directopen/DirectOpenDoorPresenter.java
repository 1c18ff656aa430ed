/*
 * Builds a remote unlock request and sends it. The request takes the person id from the logged-in
 * user's default quarter, the device code held since construction and the caller's device type.
 * The view is put into its unlocking state before the model posts the request. The server response
 * then becomes either unlockSuccess or unlockFail, with a toast carrying the server or error
 * message where one is available.
 */
package com.dranonix.smartcommunity_remotedoor.business.directopen;

import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;

public class DirectOpenDoorPresenter extends MvpBasePersenter<DirectOpenDoorContract.IView> implements DirectOpenDoorContract.IPresenter {

    private final DirectOpenDoorModel mDirectOpenDoorModel;
    private final String deviceCode;

    public DirectOpenDoorPresenter(String code){
        this.deviceCode = code;
        mDirectOpenDoorModel = new DirectOpenDoorModel();
    }
    @Override
    public void directOpen(String deviceType) {
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // With no user or no default quarter, the method returns silently: the view never gets
        // unlocking() and stays in its initial state.
        if(user == null || user.getDefaultQuarter() == null) return;
        String personId = user.getDefaultQuarter().getPersonId();
        DirectOpenDoorRequest request = new DirectOpenDoorRequest();
        request.setApiVersion("V1.0.0");
        DirectOpenDoorRequest.Parameters parameters = new DirectOpenDoorRequest.Parameters();
        parameters.setDeviceCode(deviceCode);
        parameters.setPersonId(personId);
        parameters.setDeviceType(deviceType);
        request.setParameters(parameters);
        // The view is told before the request goes out, so any success or failure callback always
        // follows an unlocking state.
        if(getView()!=null) getView().unlocking();
        // CBGApiManager turns the resource id into the full endpoint URL passed to the model.
        mDirectOpenDoorModel.directOpen(getContext(), CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_createRuiJieRemoteUnlock"),
                request, new RequestListener<BaseBean>() {
                    @Override
                    public void onRealSuccess(int statusCode, BaseBean o) {
                        // A null bean leads straight to unlockFail with no toast. A bean whose
                        // isSuccess is false shows its status message and then falls through to
                        // unlockFail. Only a successful bean returns early with unlockSuccess.
                        if(getView()!=null){
                            if(o!=null){
                                if(o.isSuccess()){
                                    getView().unlockSuccess();
                                    return;
                                }else{
                                    ToastUtils.showShort(o.getStatusMessage());
                                }
                            }
                            getView().unlockFail();
                        }
                    }

                    @Override
                    public void onRealFailure(Throwable e) {
                        if(getView()!=null) getView().unlockFail();
                        if(e instanceof ApiException) ToastUtils.showShort(((ApiException)e).getDisplayMessage());
                    }
                });
    }
}
