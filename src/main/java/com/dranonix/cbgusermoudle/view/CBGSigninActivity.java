/*
 * Runs the phone-number and password sign-in screen as the view half of a presenter pair. The
 * presenter pre-fills the last account and receives login requests, and it drives the progress
 * overlay back through showProgress and hideProgress. A single text watcher keeps the login button
 * and the two clear icons in step with both fields. Touches outside a focused field hide the
 * keyboard. bindListeners and initViews use fields assigned in bindViews, so bindViews must run
 * before them.
 */
package com.dranonix.cbgusermoudle.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.cbgusermoudle.presenter.CBGSigninPresenter;

/**
 * 统一登录界面
 * */
public class CBGSigninActivity extends MvpBaseActivity<CBGSigninPresenter> implements View.OnClickListener, TextWatcher, CBGUserContract.CBGSigninView {

    private ImageView imgLoginPhoneNumClear,imgLoginPasswordClear,imgLoginBack;
    private TextView textLoginForgetPassword,textLoginRegister,textLogin,textLoginSkip;
    private EditText edtLoginPhoneNum,edtLoginPassword;
    private RelativeLayout rlLoginViewBack;
    private ImageView imgLoginSeePassword;
    /**
     * Tracks whether the password is currently shown in plain text; it starts false to match the
     * masked default and is flipped only by the eye icon.
     */
    private boolean showPassWord = false;
    private ShowMessage showMessage;
    /**
     * Overlay shown while a request is in progress; onBackPressed checks its visibility to decide
     * whether back only dismisses it.
     */
    private FrameLayout progress;

    @Override
    protected CBGSigninPresenter createPresenter(Bundle savedInstanceState) {
        return new CBGSigninPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_signin;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlLoginViewBack = findViewById(R.id.rl_login_view_back);
        // Makes the status bar transparent with dark icons, then pushes the top bar down by the
        // status bar height so it is not drawn underneath it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this,true);
        BarUtils.setStatusBarVisibility(this,true);
        BarUtils.transparentStatusBar(this.getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlLoginViewBack);
        imgLoginBack = findViewById(R.id.img_login_back);
        imgLoginPhoneNumClear = findViewById(R.id.img_login_phone_num_clear);
        edtLoginPhoneNum = findViewById(R.id.edt_login_phone_num);
        imgLoginPasswordClear = findViewById(R.id.img_login_password_clear);
        imgLoginSeePassword = findViewById(R.id.img_login_see_password);
        edtLoginPassword = findViewById(R.id.edt_login_password);
        textLoginForgetPassword = findViewById(R.id.text_login_forget_password);
        textLoginRegister = findViewById(R.id.text_login_register);
        textLogin = findViewById(R.id.text_login);
        textLoginSkip = findViewById(R.id.text_login_skip);
        showMessage = new ShowMessage(this);
        progress = findViewById(R.id.progress);
        // Keeps the soft keyboard closed when the screen opens, even if a field takes focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        textLogin.setOnClickListener(this);
        imgLoginBack.setOnClickListener(this);
        imgLoginPhoneNumClear.setOnClickListener(this);
        imgLoginPasswordClear.setOnClickListener(this);
        textLoginForgetPassword.setOnClickListener(this);
        textLoginRegister.setOnClickListener(this);
        textLoginSkip.setOnClickListener(this);
        rlLoginViewBack.setOnClickListener(this);
        imgLoginSeePassword.setOnClickListener(this);
        // One watcher serves both fields, because afterTextChanged re-reads both texts whichever
        // one changed.
        edtLoginPhoneNum.addTextChangedListener(this);
        edtLoginPassword.addTextChangedListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        edtLoginPhoneNum.setHint(R.string.um_register_phone_num);
        // Numeric input plus an 11-character cap matches the mobile-number check done on login, so
        // longer entries are cut off as typed.
        edtLoginPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtLoginPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // The presenter is checked for null here before reading the stored account; the clear icon
        // is forced visible only when that account is non-empty.
        if (mPresenter != null) {
            String lastLoginAccount = mPresenter.getLastLoginAccount();
            edtLoginPhoneNum.setText(lastLoginAccount);
            if (!TextUtils.isEmpty(lastLoginAccount)) {
                imgLoginPhoneNumClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_login) {
            String userName = edtLoginPhoneNum.getText().toString();
            String userPassword = edtLoginPassword.getText().toString();
            // Emptiness is checked before format: either field empty gives a toast, and only a
            // non-empty pair reaches the mobile-number regex.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword)) {
                if (RegexUtils.isMobileExact(userName)) {
                    // Only an exact mobile number reaches the presenter; anything else shows an
                    // error message anchored to the phone field and no request is sent.
                    mPresenter.onClickLogin(userName, userPassword);
                } else {
                    showMessage.showMessage(edtLoginPhoneNum);
                    showMessage.setMessageText(StringUtils.getString(R.string.um_login_error_phone_error));
                }

            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.please_input_account_password));
            }

        } else if (id == R.id.text_login_register) {
            /* 注册 */
            CBGSignupActivity.launch(this, "1");

        } else if (id == R.id.text_login_forget_password) {
            /* 忘记密码 */
            CBGSignupActivity.launch(this, "2");

        } else if (id == R.id.img_login_phone_num_clear) {
            edtLoginPhoneNum.setText("");
            edtLoginPhoneNum.requestFocus();

        } else if (id == R.id.img_login_password_clear) {
            edtLoginPassword.setText("");
            edtLoginPassword.requestFocus();

        } else if (id == R.id.text_login_skip) {

        } else if (id == R.id.img_login_back) {
            finish();

        } else if (id == R.id.img_login_see_password) {
            // The branch on showPassWord swaps the transformation method and icon. Changing the
            // method can move the cursor, so setSelection puts it back at the end; for a
            // 6-character password that is index 6.
            if (showPassWord) {
                edtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edtLoginPassword.setSelection(edtLoginPassword.getText().toString().length());
                showPassWord = false;
                imgLoginSeePassword.setImageResource(R.mipmap.um_eye_close);

            } else {
                edtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edtLoginPassword.setSelection(edtLoginPassword.getText().toString().length());
                showPassWord = true;
                imgLoginSeePassword.setImageResource(R.mipmap.um_eye_open);
            }

        } else if (id == R.id.txt_area_select) {
            ActivityUtils.startActivity(CBGModifyPasswordActivity.class);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch-down is examined, and super is always called, so the touch still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the raw touch point lies outside
     * its on-screen rectangle. For example, a field at left 40 and width 600 has right 640, so a
     * touch at x 700 returns true; the strict comparisons also treat a touch exactly on an edge as
     * outside. A null or non-EditText focus returns false.
     */
    private  boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }

        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read fresh here instead of relying on s, since s belongs to whichever
        // field fired.
        String imgLoginPhone = edtLoginPhoneNum.getText().toString();
        String imgLoginPassword = edtLoginPassword.getText().toString();

        // The login button is enabled only while both fields are non-empty, and each clear icon is
        // visible only while its own field has text.
        if (!TextUtils.isEmpty(imgLoginPhone)
                && !TextUtils.isEmpty(imgLoginPassword)) {
            updateLoginColor(true);
        } else {
            updateLoginColor(false);
        }
        if (!TextUtils.isEmpty(imgLoginPhone)) {
            imgLoginPhoneNumClear.setVisibility(View.VISIBLE);
        } else {
            imgLoginPhoneNumClear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imgLoginPassword)) {
            imgLoginPasswordClear.setVisibility(View.VISIBLE);
        } else {
            imgLoginPasswordClear.setVisibility(View.GONE);
        }
    }

    private void updateLoginColor(boolean isEnable) {
        if(isEnable){
            textLogin.setEnabled(true);
        } else {
            textLogin.setEnabled(false);
        }
    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself as the context the presenter works with.
        return this;
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, the first back press only hides it and keeps the screen
        // open. A later press with the overlay gone finishes normally.
        if(progress.getVisibility() == View.VISIBLE){
            hideProgress();
            return;
        }
        super.onBackPressed();
    }
}
