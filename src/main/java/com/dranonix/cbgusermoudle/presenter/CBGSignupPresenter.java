/*
 * Drives one screen that serves both registration (type "1") and password reset (type "2").
 * checkExist asks whether the mobile number has an account and uses the answer to decide whether
 * to request a verification code. onClickGetValicateCode requests the code and, on success, starts
 * a 60-second countdown that relabels and disables the code button. onClickRegister sends mobile,
 * code and password to signup or retrievePassword depending on type, and closes CBGSignupActivity
 * on success. The countdown subscription in mTimer is the only mutable state; it is replaced on
 * each restart and disposed in onDestroy.
 */
package com.dranonix.cbgusermoudle.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.ICallback;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.bean.BaseBean;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.cbgusermoudle.view.CBGSignupActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CBGSignupPresenter extends MvpBasePersenter<CBGUserContract.CBGUserView> implements CBGUserContract.CBGUserPresenter {
    private final CBGUserContract.CBGUserView cbgUserView;
    /**
     * Shared user-manager singleton used for every network call here.
     */
    private CBGUserManagerImpl mCbgUserManager;
    /**
     * Countdown subscription; it stays null until the first successful code request.
     */
    private Disposable mTimer;

    public CBGSignupPresenter(CBGUserContract.CBGUserView cbgUserView){
        this.cbgUserView = cbgUserView;
        mCbgUserManager = CBGUserManagerImpl.getInstance();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickGetValicateCode(String type, String phone) {
        if (getView() != null) {
            getView().showProgress();
        }
        mCbgUserManager.getCaptcha(getContext(),phone, type, new ICallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().hideProgress();
                }
                BaseBean baseBean = GsonUtils.fromJson(result,BaseBean.class);
                // Only a success response starts the countdown; otherwise nothing more is done
                // after progress is hidden.
                if(baseBean.isSuccess()){
                    startTimer();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                }
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    private void startTimer(){
        // Disposes any running countdown first so two streams never write to the same button.
        if(mTimer != null){
            mTimer.dispose();
        }
        // intervalRange emits 0 through 59, the first at once and then one per second; the label
        // shows 60 - s, so it reads 60 at s=0 and 1 at s=59, and the completion fires right after
        // that.
        mTimer = Observable.intervalRange(0,60,0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long s) throws Exception {
                        // Ticks continue while the view is detached, so each tick checks the view
                        // and skips if it is gone; the stream stops only when disposed.
                        if (getView() == null) return;
                        String value = StringUtils.format(StringUtils.getString(R.string.um_register_get_validate_code), 60 - s);
                        getView().updateValicateCode(value, false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() == null) return;
                        String text = StringUtils.getString(R.string.um_login_register_get_code_agin);
                        // When the countdown ends, the button shows the "get again" text and is
                        // re-enabled.
                        getView().updateValicateCode(text, true);
                    }
                })
                .subscribe();
    }
    @Override
    public void onClickRegister(String mobile, String code, String pwd, String type) {
        if (getView() != null) {
            getView().showProgress();
        }
        // Any type other than "1" or "2" shows progress but sends no request.
        if(TextUtils.equals(type,"1")){
            // The manager's signup takes the password before the code, unlike this method's
            // parameter order.
            mCbgUserManager.signup(getContext(),mobile, pwd, code, new ICallback() {
                @Override
                public void onSuccess(String result) {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                    BaseBean baseBean = GsonUtils.fromJson(result,BaseBean.class);
                    if(baseBean.isSuccess()){
                        // Closes the screen by activity class rather than through the view.
                        ActivityUtils.finishActivity(CBGSignupActivity.class);
                        ToastUtils.showShort(R.string.signup__success);
                    }else{
                        ToastUtils.showShort(baseBean.getStatusMessage());
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                    ToastUtils.showShort(throwable.getMessage());
                }
            });
        }else if(TextUtils.equals(type,"2")){
            // Reset uses the same argument order as signup and the same success handling.
            mCbgUserManager.retrievePassword(getContext(),mobile, pwd, code, new ICallback() {
                @Override
                public void onSuccess(String result) {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                    BaseBean baseBean = GsonUtils.fromJson(result,BaseBean.class);
                    if(baseBean.isSuccess()){
                        ActivityUtils.finishActivity(CBGSignupActivity.class);
                        ToastUtils.showShort(R.string.password_reset_success);
                    }else{
                        ToastUtils.showShort(baseBean.getStatusMessage());
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                    ToastUtils.showShort(throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void checkExist(String type, String mobile) {
        if(getView() != null){
            getView().showProgress();
        }
        mCbgUserManager.checkUserExist(getContext(),mobile,new ICallback() {
            @Override
            public void onSuccess(String result) {
                if(getView() != null){
                    getView().hideProgress();
                }
                // The branches below call getView() directly, so the method returns early when the
                // view is gone.
                if(getView() == null)return;
                // content is the server's boolean answer. From the branches below, true means the
                // number already has an account.
                BaseBean<Boolean> baseBean = GsonUtils.fromJson(result,new TypeToken<BaseBean<Boolean>>(){}.getType());
                if(baseBean.isSuccess()){
                    // Registration needs an unused number: for example, a registered number with
                    // type "1" shows the server message and requests no code. Reset needs an
                    // existing number, so the branch logic is inverted.
                    if(TextUtils.equals(type,"1")){
                        if(baseBean.getContent()){
                            getView().showMessage(baseBean.getStatusMessage());
                        }else{
                            // This chains into the code request, which shows progress again and
                            // may start the countdown.
                            onClickGetValicateCode(type,mobile);
                        }
                    }else{
                        if(baseBean.getContent()){
                            onClickGetValicateCode(type,mobile);
                        }else{
                            getView().showMessage(baseBean.getStatusMessage());
                        }
                    }
                }else{
                    ToastUtils.showShort(baseBean.getStatusMessage());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTimer != null){
            mTimer.dispose();
        }
    }
}
