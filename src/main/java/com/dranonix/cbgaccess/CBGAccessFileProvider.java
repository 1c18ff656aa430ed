/*
 * When the system creates this FileProvider, it casts its context to Application and registers
 * activity lifecycle callbacks on the module singleton, then does FileProvider's own setup. A
 * failed cast or a null context only skips the registration.
 */
package com.dranonix.cbgaccess;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.dranonix.cbgaccess.core.CBGAccessModule;

/**
 * 在ContentProvider创建时注册Activity生命周期回调
 */
public class CBGAccessFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        try {
            Application application = (Application) this.getContext();
            if(application != null){
                CBGAccessModule.getInstance().initActivityLifeCycleCallBack(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreate();
    }
}
