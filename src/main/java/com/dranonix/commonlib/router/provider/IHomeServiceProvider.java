/*
 * ARouter provider contract that hands callers an Activity subclass, supplied by whichever module
 * implements it.
 */
package com.dranonix.commonlib.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeServiceProvider extends IProvider {
    Class<? extends Activity> getMainActivityClassInstance();
}
