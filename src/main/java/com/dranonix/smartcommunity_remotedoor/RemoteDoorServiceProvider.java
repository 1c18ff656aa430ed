package com.dranonix.smartcommunity_remotedoor;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.router.provider.IRemoteDoorServiceProvider;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;
import com.dranonix.smartcommunity_remotedoor.business.directopen.DirectOpenDoorModel;

/**
 * 门禁服务（路由 /remotedoor/RemoteDoorServiceProvider）：对讲呼叫页的一键开门
 */
public class RemoteDoorServiceProvider implements IRemoteDoorServiceProvider {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 直接开门，同 DirectOpenDoorPresenter.directOpen
     *
     * @param deviceId   门口机编码
     * @param deviceType 门口机类型
     */
    @Override
    public void directOpenDoor(String deviceId, String deviceType, RequestListener<BaseBean> requestListener) {
        DirectOpenDoorRequest request = new DirectOpenDoorRequest();
        request.setApiVersion("V1.0.0");
        DirectOpenDoorRequest.Parameters parameters = new DirectOpenDoorRequest.Parameters();
        parameters.setDeviceCode(deviceId);
        parameters.setPersonId(CBGUserManagerImpl.getInstance().getUser().getDefaultQuarter().getPersonId());
        parameters.setDeviceType(deviceType);
        request.setParameters(parameters);
        new DirectOpenDoorModel().directOpen(mContext, CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_createRuiJieRemoteUnlock"),
                request, requestListener);
    }
}
