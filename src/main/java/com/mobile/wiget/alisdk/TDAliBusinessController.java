/*
 * Provides one lazily created shared instance through double-checked locking on a volatile field;
 * it has no other state or methods.
 */
package com.mobile.wiget.alisdk;

public class TDAliBusinessController {
    private volatile static TDAliBusinessController singleton = null;

    private TDAliBusinessController() { }

    public  static TDAliBusinessController getInstance() {
        if (singleton == null) {
            synchronized (TDAliBusinessController.class) {
                if (singleton == null) {
                    singleton = new TDAliBusinessController();
                }
            }
        }
        return singleton;
    }

}
