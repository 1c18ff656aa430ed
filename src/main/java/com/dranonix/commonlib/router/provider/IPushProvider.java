/*
 * ARouter provider contract with two push hooks that take no arguments and return nothing.
 */
package com.dranonix.commonlib.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushProvider extends IProvider {
    void createNotificationChannel();
    void handleOfflinePushMessage();
}
