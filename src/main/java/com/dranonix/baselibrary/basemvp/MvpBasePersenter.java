/*
 * Presenter base that holds its view through a weak reference and receives lifecycle calls from
 * its owner. Each hook is empty except onDestroy, which clears the view reference. getView and
 * getContext return null before attachView, after onDestroy, or once the view has been collected,
 * so subclasses must check for null.
 */
package com.dranonix.baselibrary.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * @desc 功能描述：MVP 表示层基类，生命周期由所属的 MvpBaseActivity / MvpBaseFragment 调用
 */
public abstract class MvpBasePersenter<V extends IBaseView> implements IBasePresenter {

    private WeakReference<V> mViewRef;

    /**
     * Package-private, so only classes in this package, such as MvpBaseFragment, can attach a
     * view.
     */
    void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    protected V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    protected Context getContext() {
        V view = getView();
        return view == null ? null : view.getViewContext();
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onIntent(Intent intent) {
    }

    protected void onViewCreated(Bundle savedInstanceState) {
    }

    protected void onResume() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onDestroy() {
        if (mViewRef != null) {
            mViewRef.clear();
        }
    }
}
