/*
 * Handles the password-change screen. It shows progress and asks the user manager to change the
 * password. When the response reports success, it writes the new password into the cached user and
 * saves it, then tells the view and shows a toast. On rejection it toasts the server status
 * message; on a transport failure it toasts the error text. Every view access is null-checked
 * because the callback can arrive after the view has detached.
 */
package com.dranonix.cbgusermoudle.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.ICallback;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.bean.BaseBean;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;

public class CBGModifyPasswordPresenter extends MvpBasePersenter<CBGUserContract.CBGModifyPasswordView> {

    public CBGModifyPasswordPresenter(){

    }

    /**
     * 确定
     * @param oldPassword
     * @param newPassword
     */
    public void onClickSure(String oldPassword,String newPassword){
        if(getView() != null){
            getView().showProgress();
        }
        CBGUserManagerImpl.getInstance().modifyPassword(getContext(),oldPassword, newPassword, new ICallback() {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    getView().hideProgress();
                }
                // The response is parsed as a raw BaseBean so the code can read the success flag
                // and status message.
                BaseBean baseBeanBase = GsonUtils.fromJson(result, BaseBean.class);
                if(baseBeanBase.isSuccess()){
                    BaseBean baseBean = GsonUtils.fromJson(result,new TypeToken<BaseBean<String>>(){}.getType());
                    CBGUser cbgUser = CBGUserManagerImpl.getInstance().getUser();
                    // The cached user receives the new password so the locally stored copy matches
                    // the server.
                    if(cbgUser != null){
                        cbgUser.setPassword(newPassword);
                    }
                    CBGUserManagerImpl.getInstance().saveUser(cbgUser);
                    if(getView() != null){
                        getView().modifySuccess();
                    }
                    ToastUtils.showShort(StringUtils.getString(R.string.um_modify_password_success));
                }else{
                    // On rejection, the server's own status message is shown instead of a fixed
                    // string.
                    ToastUtils.showShort(baseBeanBase.getStatusMessage());
                }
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
}
