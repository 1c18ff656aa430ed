/*
 * ARouter provider contract for a door-opening request keyed by device id and fingerprint, whose
 * BaseBean result comes back through a RequestListener rather than a return value.
 */
package com.dranonix.commonlib.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.RequestListener;

public interface IRemoteDoorServiceProvider extends IProvider {
    void directOpenDoor(String deviceId, String fingerprint, RequestListener<BaseBean> requestListener);
}
