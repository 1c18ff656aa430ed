/*
 * Tells the router-based home service which activity is the app's main screen by returning the tab
 * activity class; init does nothing with the context it is given.
 */
package com.dranonix.smartcommunity.main;

import android.app.Activity;
import android.content.Context;

import com.dranonix.commonlib.router.provider.IHomeServiceProvider;
import com.dranonix.smartcommunity.main.view.MainTabActivity;

public class HomeServiceProvider implements IHomeServiceProvider {
    @Override
    public Class<? extends Activity> getMainActivityClassInstance() {
        return MainTabActivity.class;
    }

    @Override
    public void init(Context context) {

    }
}
