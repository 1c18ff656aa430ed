/*
 * Asynchronous upgrade lookup reporting fetched upgrade info or an error through Callback.
 */
package com.dranonix.bclupgrade;

public interface BCLUpgradeDataSource
{
    void checkUpgrade(Callback callback);

    public interface Callback {
        void onSuccess(BCLUpgradeInfo info);

        void onError(Throwable throwable);
    }
}
