package com.dranonix.baselibrary.basemvp;

/**
 * @desc 功能描述：MVP 表示层基础接口
 */
public interface IBasePresenter {
}
