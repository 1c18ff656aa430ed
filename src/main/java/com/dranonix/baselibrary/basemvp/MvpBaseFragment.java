/*
 * Fragment base that owns a presenter and forwards lifecycle events to it. onCreate builds the
 * presenter and attaches this fragment to it. onCreateView inflates the layout id. onViewCreated
 * runs bindViews, bindListeners and initViews, then calls the presenter's onViewCreated. Resume,
 * activity-result and destroy events also reach the presenter. Every forward is skipped when
 * createPresenter returned null.
 */
package com.dranonix.baselibrary.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * @desc 功能描述：MVP Fragment 基类：创建 presenter，加载布局，依次调用 bindViews / bindListeners / initViews
 */
public abstract class MvpBaseFragment<P extends MvpBasePersenter> extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected P mPresenter;

    private View mRootView;

    protected abstract P createPresenter(Bundle savedInstanceState);

    protected abstract int createContentView(Bundle savedInstanceState);

    protected abstract void bindViews(Bundle savedInstanceState);

    protected abstract void bindListeners(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter(savedInstanceState);
        if (mPresenter != null) {
            // The cast throws ClassCastException unless the subclass implements IBaseView. The
            // presenter's onCreate receives the fragment arguments, not the saved state.
            mPresenter.attachView((IBaseView) this);
            mPresenter.onCreate(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(createContentView(savedInstanceState), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(savedInstanceState);
        bindListeners(savedInstanceState);
        // initViews runs after views and listeners are bound, and the presenter starts last, so it
        // finds a ready view.
        initViews(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(savedInstanceState);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Searches only this fragment's own layout and returns null before onCreateView. With a
        // wrong type, the unchecked cast fails at the call site.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    public Context getViewContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // The presenter drops its view reference before the fragment's own teardown runs.
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
