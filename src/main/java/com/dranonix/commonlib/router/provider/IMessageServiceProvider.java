/*
 * ARouter provider contract with two message operations: launching by four string identifiers and
 * refreshing an unread count.
 */
package com.dranonix.commonlib.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageServiceProvider extends IProvider {
    void launchMessageDetailActivity(String sid, String code, String appointId, String appointType);
    void refreshUnreadNumber();
}
