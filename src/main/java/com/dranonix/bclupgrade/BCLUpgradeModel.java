/*
 * Checks for an app upgrade by validating the context and the configured server URL, reading a
 * channel code from the manifest meta-data, sending it through
 * BCLUpgradeWebManagerImpl.checkVersion, and unwrapping the response content into the callback.
 * Each failure path ends in callback.onError followed by a return, so a path reports once, and the
 * callback must be non-null since it is called without a check.
 */
package com.dranonix.bclupgrade;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dranonix.bclupgrade.bean.BCLUpgradeInputBean;
import com.dranonix.bclupgrade.bean.BCLUpgradeOutputBean;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

public class BCLUpgradeModel implements BCLUpgradeDataSource {

    private Context context;

    public BCLUpgradeModel(Context context)
    {
        this.context = context;
    }

    @Override
    public void checkUpgrade(final Callback callback)
    {
        if (context == null) {
            callback.onError(new Throwable("context is null"));
            return;
        }
        BCLUpgradeConfig config = BCLUpgrade.getInstance().getUpgradeConfig();
        if (config == null
                || TextUtils.isEmpty(config.getServerUrl())) {
            callback.onError(new Throwable("server url is null!"));
            return;
        }
        BCLUpgradeInputBean bean = new BCLUpgradeInputBean();
        // Fallback kept only when the lookup throws; if metaData exists but lacks the key,
        // Bundle.getString returns null and null is sent as the channel code.
        String code = "android";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            code = info.metaData.getString("com.dranonix.bclupgrade.channelcode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setChannelCode(code);
        BCLUpgradeWebManagerImpl.checkVersion(context, config.getServerUrl(), bean, new RequestSateListener<BCLUpgradeOutputBean>() {
            @Override
            public void onSuccess(int rc, BCLUpgradeOutputBean outputBean)
            {
                // A response without content is reported as an error, so onSuccess always receives
                // non-null info.
                if (outputBean == null || outputBean.getContent() == null) {
                    callback.onError(new Throwable("response is null"));
                    return;
                }
                callback.onSuccess(outputBean.getContent());
            }

            @Override
            public void onFailure(Throwable e)
            {
                callback.onError(e);
            }
        });
    }


}
