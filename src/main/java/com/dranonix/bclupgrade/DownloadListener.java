/*
 * Receives a download's integer progress, then its completed file name or failure.
 */
package com.dranonix.bclupgrade;

public interface DownloadListener
{
    void onCompleted(String fileName);

    void onFailed(Throwable error);

    void onReceive(int progress);
}
