/*
 * Holds one Application reference in a public, mutable static field.
 */
package com.dranonix.baselibrary.config;

import android.app.Application;

public class ApplicationConfigHelper {
    public static Application mApplication;
}
