/*
 * Handles sign-in. It forwards the typed name and password to the user manager and toasts the
 * server status message when the call returns. Whenever the success callback runs, it stores the
 * typed account under a fixed shared-preferences key. getLastLoginAccount reads that key back, so
 * the screen can prefill the last account. Transport failures only hide progress and toast the
 * error text.
 */
package com.dranonix.cbgusermoudle.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.ICallback;
import com.dranonix.cbgusermoudle.bean.BaseBean;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;

public class CBGSigninPresenter extends MvpBasePersenter<CBGUserContract.CBGSigninView> implements CBGUserContract.CBGSigninPresenter{

    public CBGSigninPresenter(){

    }

    @Override
    public void onClickLogin(String userName, String pwd) {
        if(getView() != null){
            getView().showProgress();
        }
        CBGUserManagerImpl.getInstance().signin(getContext(),userName, pwd, new ICallback() {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    getView().hideProgress();
                }
                // The account is saved whenever this callback runs, even if the response's status
                // reports a failure; only the onFail path skips saving.
                ToastUtils.showShort(GsonUtils.fromJson(result,BaseBean.class).getStatusMessage());
                saveLastLoginAccount(userName);
            }
            @Override
            public void onFail(Throwable throwable) {
                if(getView() != null){
                    getView().hideProgress();
                }
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    @Override
    public String getLastLoginAccount() {
        // Defaults to "" when nothing is stored, so callers get no null.
        return BCLSharePreferenceConfig.Companion.get().getString("CBGUser_last_account","");
    }

    /**
     * Uses the same key that getLastLoginAccount reads.
     */
    private void saveLastLoginAccount(String account){
        BCLSharePreferenceConfig.Companion.get().setString("CBGUser_last_account",account);
    }
}
