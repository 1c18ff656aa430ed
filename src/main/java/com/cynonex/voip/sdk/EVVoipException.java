/*
 * A checked exception whose only content is its message string.
 */
package com.cynonex.voip.sdk;

public class EVVoipException extends Exception {
    public EVVoipException(String message) {
        super(message);
    }
}
