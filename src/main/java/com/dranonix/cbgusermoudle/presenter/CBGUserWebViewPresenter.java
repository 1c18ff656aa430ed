/*
 * Presenter for the web view screen; it adds nothing to the base presenter's behaviour.
 */
package com.dranonix.cbgusermoudle.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.contract.CBGUserWebViewContract;

public class CBGUserWebViewPresenter extends MvpBasePersenter<CBGUserWebViewContract.View> implements CBGUserWebViewContract.Presenter {

}
