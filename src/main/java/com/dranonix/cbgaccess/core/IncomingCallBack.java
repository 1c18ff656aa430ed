/*
 * Event a backend raises when a call arrives, carrying its type key.
 */
package com.dranonix.cbgaccess.core;

public interface IncomingCallBack {
    void onIncoming(int type);
}
