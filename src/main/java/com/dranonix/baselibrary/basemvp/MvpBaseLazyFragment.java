/*
 * Runs lazyInit once, the first time the fragment has a view, is not hidden and has a true
 * user-visible hint. Each resume, each hide change, and each visibility-hint change made while
 * resumed checks these conditions again.
 */
package com.dranonix.baselibrary.basemvp;

/**
 * @desc 功能描述：懒加载 Fragment 基类：第一次对用户可见时调用 lazyInit
 */
public abstract class MvpBaseLazyFragment<P extends MvpBasePersenter> extends MvpBaseFragment<P> {

    private boolean mLazyInited;

    protected abstract void lazyInit();

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            tryLazyInit();
        }
    }

    private void tryLazyInit() {
        if (!mLazyInited && getView() != null && !isHidden() && getUserVisibleHint()) {
            // The flag is set before the call, so a lifecycle hook re-entered from inside lazyInit
            // cannot run it a second time.
            mLazyInited = true;
            lazyInit();
        }
    }
}
