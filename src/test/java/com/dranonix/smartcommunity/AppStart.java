package com.dranonix.smartcommunity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric is the app's host. It starts the Application named in the manifest, as Android
 * would, and prints what it reached. Not part of the test run (surefire excludes it); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName()
                + "; the launcher (LaunchActivity) is not in the build yet.");
    }
}
