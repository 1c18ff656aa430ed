/*
 * Result callback: onSuccess gets a message, onFail an error string.
 */
package com.dranonix.bclcorepush;

public interface CommonCallback {

    void onSuccess(String message);

    void onFail(String errorInfo);
}
