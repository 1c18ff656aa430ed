/*
 * Declares the roles of the notice list screen. None of them adds a method.
 */
package com.dranonix.smartcommunity.home.business.noticelist.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

public class NoticeListContract {
    public interface Model {}

    public interface Presenter {}

    public interface View extends IBaseView {}
}
