/*
 * Attaches the log floating button to each activity when it resumes and detaches it when the
 * activity is destroyed; all other lifecycle events are ignored. Because attach runs on every
 * resume, it is called again each time an activity returns to the foreground.
 */
package com.dranonix.bclloglibrary.floatingview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 日志功能开启时，给每个显示的界面加上日志悬浮按钮
 */
public class BCLLogActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BCLLogFloatingViewManager.get().attach(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BCLLogFloatingViewManager.get().detach(activity);
    }
}
