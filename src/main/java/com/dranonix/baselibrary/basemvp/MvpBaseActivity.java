/*
 * Drives an MVP screen's setup. onCreate creates the presenter, attaches this activity as its
 * view, and passes it the creation state and launch intent. It then inflates the layout and runs
 * the three view hooks before telling the presenter the views exist. Later lifecycle callbacks
 * (new intent, resume, activity result, destroy) go to the presenter only when one was created, so
 * a subclass may return null from createPresenter.
 */
package com.dranonix.baselibrary.basemvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dranonix.baselibrary.baseview.BaseActivity;

/**
 * @desc 功能描述：MVP Activity 基类：创建 presenter，加载布局，依次调用 bindViews / bindListeners / initViews
 */
public abstract class MvpBaseActivity<P extends MvpBasePersenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter(Bundle savedInstanceState);

    protected abstract int createContentView(Bundle savedInstanceState);

    protected abstract void bindViews(Bundle savedInstanceState);

    protected abstract void bindListeners(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter(savedInstanceState);
        if (mPresenter != null) {
            // The subclass must implement IBaseView; otherwise this cast throws
            // ClassCastException.
            mPresenter.attachView((IBaseView) this);
            mPresenter.onCreate(savedInstanceState);
            // The presenter runs before setContentView, so it can reach views only from
            // onViewCreated on.
            mPresenter.onIntent(getIntent());
        }
        setContentView(createContentView(savedInstanceState));
        bindViews(savedInstanceState);
        bindListeners(savedInstanceState);
        initViews(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(savedInstanceState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one, the same intent the
        // presenter receives.
        setIntent(intent);
        if (mPresenter != null) {
            mPresenter.onIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
