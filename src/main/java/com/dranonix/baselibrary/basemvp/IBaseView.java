/*
 * Gives a presenter the Context of its view; MvpBasePersenter.getContext reaches it through this
 * method.
 */
package com.dranonix.baselibrary.basemvp;

import android.content.Context;

/**
 * @desc 功能描述：MVP 视图层基础接口
 */
public interface IBaseView {
    Context getViewContext();
}
