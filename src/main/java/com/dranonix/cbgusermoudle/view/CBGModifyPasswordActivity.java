/*
 * Collects the old password and the new one twice, checks them locally, and hands a valid pair to
 * CBGModifyPasswordPresenter. The presenter reports back through showProgress, hideProgress and
 * modifySuccess. One click listener serves the confirm, back, show and clear buttons, and one text
 * watcher serves all three fields, so each handler either switches on the view id or rereads every
 * field. The confirm button is enabled only while all three fields are non-empty. Whether each
 * field shows plain text is tracked in its own boolean, which starts false to match the masked
 * input.
 */
package com.dranonix.cbgusermoudle.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.cbgusermoudle.presenter.CBGModifyPasswordPresenter;

import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class CBGModifyPasswordActivity extends MvpBaseActivity<CBGModifyPasswordPresenter> implements View.OnClickListener, TextWatcher, CBGUserContract.CBGModifyPasswordView {
    /**
     * Message helper built in bindViews and reused to attach error text to either the new password
     * field or the repeat field.
     */
    private ShowMessage showMessage;
    private TextView titleTxt;
    private LinearLayout backLl;
    private RelativeLayout rlCommonTitle;
    private ImageView beforePasswordShowImg;
    private ImageView beforePasswordClearImg;
    private ImageView newPasswordShowImg;
    private ImageView newPasswordClearImg;
    private ImageView secondPasswordShowImg;
    private ImageView secondPasswordClearImg;
    private EditText beforePasswordEdit;
    private EditText newPasswordEdit;
    private EditText secondPasswordEdit;
    private FrameLayout progress;
    private TextView sureText;
    /**
     * Each flag is true while its field shows plain text; the matching eye icon flips both the
     * flag and its own image.
     */
    private boolean beforePasswordShow = false;
    private boolean newPasswordShow = false;
    private boolean secondPasswordShow = false;


    /**
     * 检验登录密码的合法性
     */
    public static boolean checkPasswordForLogin(String password) {
        // The three lookaheads reject a password made only of digits, only of letters, or only of
        // other characters, and the length must be 8 to 16. For example, abc12345 passes, 12345678
        // and abcdefgh fail, and abc1234 fails on length.
        String pattern = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{8,16}$";
        return Pattern.compile(pattern).matcher(password).matches();
    }

    @Override
    protected CBGModifyPasswordPresenter createPresenter(Bundle savedInstanceState) {
        return new CBGModifyPasswordPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_modifypassword;

    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {

        rlCommonTitle = findViewById(R.id.rl_common_title);
        // The status bar is made transparent with light-mode styling, and the title bar gets a top
        // margin equal to the status bar height so it is not drawn under it.
        BarUtils.setStatusBarColor(this, 0);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true); // 显示系统状态栏
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlCommonTitle); // 添加与状态栏等高的上边距
        titleTxt = findViewById(R.id.text_title);
        backLl = findViewById(R.id.ll_back);
        beforePasswordEdit = findViewById(R.id.edt_modify_password_before);
        newPasswordEdit = findViewById(R.id.edt_modify_password_new);
        secondPasswordEdit = findViewById(R.id.edt_modify_password_second);
        beforePasswordShowImg = findViewById(R.id.img_modify_password_before_show);
        beforePasswordClearImg = findViewById(R.id.img_modify_password_before_clear);
        newPasswordShowImg = findViewById(R.id.img_modify_password_new_show);
        newPasswordClearImg = findViewById(R.id.img_modify_password_new_clear);
        secondPasswordShowImg = findViewById(R.id.img_modify_password_second_show);
        secondPasswordClearImg = findViewById(R.id.img_modify_password_second_clear);
        sureText = findViewById(R.id.text_modify_password);
        showMessage = new ShowMessage(this);
        progress = findViewById(R.id.progress);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Listeners are attached to views found in bindViews, so those fields must already be
        // bound when this runs.
        sureText.setOnClickListener(this);
        beforePasswordEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        secondPasswordEdit.addTextChangedListener(this);
        beforePasswordShowImg.setOnClickListener(this);
        beforePasswordClearImg.setOnClickListener(this);
        newPasswordShowImg.setOnClickListener(this);
        newPasswordClearImg.setOnClickListener(this);
        secondPasswordShowImg.setOnClickListener(this);
        secondPasswordClearImg.setOnClickListener(this);
        backLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            this.finish();
        } else if (v.getId() == R.id.text_modify_password) {
            // Values are trimmed here but not in afterTextChanged, so a field holding only spaces
            // enables the button while this click then returns silently.
            String beforePassword = beforePasswordEdit.getText().toString().trim();
            String newPassword = newPasswordEdit.getText().toString().trim();
            String secondPassword = secondPasswordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(beforePassword) || TextUtils.isEmpty(newPassword)) {
                return;
            }
            // Checks stop at the first failure, in this order: the repeat does not match, the new
            // password equals the old one, the format rule fails. Only one message shows at a
            // time, and an empty repeat is caught here as a mismatch.
            if (!newPassword.equals(secondPassword)) {
                showSecondPasswordMsg(StringUtils.getString(R.string.um_modify_password_second_new));
                return;
            }
            if (newPassword.equals(beforePassword)) {
                shownewPasswordMsg(StringUtils.getString(R.string.um_modify_password_before_new));
                return;
            }
            if (!checkPasswordForLogin(newPassword)) {
                shownewPasswordMsg(StringUtils.getString(R.string.um_modify_password_new_error));
                return;
            }
            // Only a pair that passed every local check reaches the presenter.
            mPresenter.onClickSure(beforePassword, newPassword);
        } else if (v.getId() == R.id.img_modify_password_before_show) {
            if (beforePasswordShow) {
                // After each switch of transformation method the cursor is placed at the end of
                // the text so typing continues there; the same steps repeat for the other two
                // fields.
                beforePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                beforePasswordEdit.setSelection(beforePasswordEdit.getText().toString().length());
                beforePasswordShow = false;
                beforePasswordShowImg.setImageResource(R.mipmap.um_eye_close);
            } else {
                beforePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                beforePasswordEdit.setSelection(beforePasswordEdit.getText().toString().length());
                beforePasswordShow = true;
                beforePasswordShowImg.setImageResource(R.mipmap.um_eye_open);
            }
        } else if (v.getId() == R.id.img_modify_password_new_show) {
            if (newPasswordShow) {
                newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                newPasswordShow = false;
                newPasswordShowImg.setImageResource(R.mipmap.um_eye_close);
            } else {
                newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                newPasswordShow = true;
                newPasswordShowImg.setImageResource(R.mipmap.um_eye_open);
            }
        } else if (v.getId() == R.id.img_modify_password_second_show) {
            if (secondPasswordShow) {
                secondPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                secondPasswordEdit.setSelection(secondPasswordEdit.getText().toString().length());
                secondPasswordShow = false;
                secondPasswordShowImg.setImageResource(R.mipmap.um_eye_close);
            } else {
                secondPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                secondPasswordEdit.setSelection(secondPasswordEdit.getText().toString().length());
                secondPasswordShow = true;
                secondPasswordShowImg.setImageResource(R.mipmap.um_eye_open);
            }
        } else if (v.getId() == R.id.img_modify_password_before_clear) {
            // Clearing the text fires afterTextChanged, which hides this clear icon and disables
            // the confirm button.
            beforePasswordEdit.setText("");
            beforePasswordEdit.requestFocus();
        } else if (v.getId() == R.id.img_modify_password_new_clear) {
            newPasswordEdit.setText("");
            newPasswordEdit.requestFocus();
        } else if (v.getId() == R.id.img_modify_password_second_clear) {
            secondPasswordEdit.setText("");
            secondPasswordEdit.requestFocus();
        }
    }

    /**
     * 显示二次密码不相同的提示
     */
    public void showSecondPasswordMsg(String message) {
        // The helper is anchored to the repeat field before its text is set.
        showMessage.showMessage(secondPasswordEdit);
        showMessage.setMessageText(message);
    }

    /**
     * 显示新密码不符合要求的提示
     */
    public void shownewPasswordMsg(String message) {
        showMessage.showMessage(newPasswordEdit);
        showMessage.setMessageText(message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is shared by all three fields, so the changed Editable is ignored and every
        // field is reread to update the button and all clear icons together.
        String beforePassword = beforePasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String secondPwd = secondPasswordEdit.getText().toString();
        if (!TextUtils.isEmpty(beforePassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(secondPwd)) {
            sureText.setEnabled(true);
        } else {
            sureText.setEnabled(false);
        }
        // Each clear icon is visible only while its own field has text.
        if (!TextUtils.isEmpty(beforePassword)) {
            beforePasswordClearImg.setVisibility(View.VISIBLE);
        } else {
            beforePasswordClearImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newPassword)) {
            newPasswordClearImg.setVisibility(View.VISIBLE);
        } else {
            newPasswordClearImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secondPwd)) {
            secondPasswordClearImg.setVisibility(View.VISIBLE);
        } else {
            secondPasswordClearImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * The activity itself is the context the presenter works with.
     */
    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Called by the presenter after a successful change; the screen simply closes.
     */
    @Override
    public void modifySuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While progress is visible, the first back press only hides it and stays on the screen; a
        // second press leaves.
        if (progress.getVisibility() == View.VISIBLE) {
            hideProgress();
            return;
        }
        super.onBackPressed();
    }
}
