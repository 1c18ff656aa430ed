/*
 * Runs one phone-number screen in two modes, sign-up and password reset, picked from the "type"
 * extra passed to launch. The mode sets the title, tips, agreement row and button text once in
 * initViews. On taps it checks the phone number, code, the two password fields and, in sign-up
 * mode only, the agreement tick, then hands off to CBGSignupPresenter, passing the mode on both
 * presenter calls. The activity is the single TextWatcher for all four fields and recomputes clear
 * icons and the button state. The CBGUserView methods let the presenter update the code button,
 * messages and a progress overlay, which also intercepts Back.
 */
package com.dranonix.cbgusermoudle.view;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.contract.CBGUserContract;
import com.dranonix.cbgusermoudle.presenter.CBGSignupPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the CBGUserView callbacks for the presenter built in createPresenter, and serves as
 * the only click and text listener for every control it binds.
 */
public class CBGSignupActivity extends MvpBaseActivity<CBGSignupPresenter>
        implements CBGUserContract.CBGUserView, View.OnClickListener, TextWatcher {
    public static final String signup = "1";
    public static final String retrievePassword = "2";
    /**
     * Mode of the screen, compared with signup and retrievePassword; initViews replaces the
     * default with the intent extra.
     */
    private String type = signup;

    private LinearLayout llBack;
    private TextView registerAgreementText;     //注册协议文本
    private TextView registerPrivacyStatementText;  //隐私声明文本
    private RelativeLayout rlTitle;
    private EditText phoneNumEdit;
    private EditText valicateCodeEdit;
    private LinearLayout getValicateCodeLL; //获取验证码
    private TextView getValicateCodeText;
    private LinearLayout registerDetailLL;
    private TextView titleText;
    private TextView findPasswordTipsText;

    private RelativeLayout registerSelectRL;
    private ShowMessage showMessage;

    private TextView registerText;
    private ImageView clearPhoneNumImg;
    private ImageView clearCodeImg;
    private ImageView registerSelectImg;
    private LinearLayout agreementLL;

    /**
     * Pass signup or retrievePassword as type; any other value matches neither branch in
     * initViews, so the layout's default texts stay.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, CBGSignupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CBGSignupPresenter createPresenter(Bundle savedInstanceState) {
        // The presenter gets this activity as its view, so its results come back through the
        // CBGUserView methods at the end of this class.
        return new CBGSignupPresenter(this);
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_signup;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons, then pushes the title bar down by the
        // status bar height so it is not drawn under it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        ((TextView) findViewById(R.id.text_title)).setVisibility(View.INVISIBLE);

        clearPhoneNumImg = (ImageView) findViewById(R.id.img_register_phone_num_clear);
        clearCodeImg = (ImageView) findViewById(R.id.img_register_valicate_code_clear);

        titleText = (TextView) findViewById(R.id.txt_register_title);
        findPasswordTipsText = (TextView) findViewById(R.id.txt_register_find_password_tips);

        phoneNumEdit = (EditText) findViewById(R.id.edt_register_phone_num);
        valicateCodeEdit = (EditText) findViewById(R.id.edt_register_valicate_code);
        getValicateCodeLL = (LinearLayout) findViewById(R.id.ll_register_get_valicate_code);
        getValicateCodeText = (TextView) findViewById(R.id.text_register_get_valicate_code);

        registerDetailLL = (LinearLayout) findViewById(R.id.ll_register_detail);
        registerText = (TextView) findViewById(R.id.text_register);
        registerSelectImg = (ImageView) findViewById(R.id.img_register_select);
        registerSelectRL = (RelativeLayout) findViewById(R.id.rl_register_select);

        registerAgreementText = (TextView) findViewById(R.id.text_register_agreement);
        registerPrivacyStatementText = (TextView) findViewById(R.id.text_register_privacy_statement);
        agreementLL = (LinearLayout) findViewById(R.id.ll_register_agreement);
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        showMessage = new ShowMessage(this);

        passowrdFirstShowImg = (ImageView) findViewById(R.id.img_password_first_show);
        passowrdFirstClearImg = (ImageView) findViewById(R.id.img_password_first_clear);
        passwordSecondShowImg = (ImageView) findViewById(R.id.img_password_second_show);
        passwordSecondClearImg = (ImageView) findViewById(R.id.img_password_second_clear);
        passwordFirstEdit = (EditText) findViewById(R.id.edt_password);
        passwordSecondEdit = (EditText) findViewById(R.id.edt_password_second);
        progress = (FrameLayout) findViewById(R.id.progress);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If the launching intent had no "type" extra, getStringExtra returns null and neither
        // branch below runs.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        if (TextUtils.equals(type, signup)) {
            titleText.setText(R.string.um_register_registe);
            findPasswordTipsText.setVisibility(View.GONE);
            agreementLL.setVisibility(View.VISIBLE);
            registerText.setText(R.string.um_register_register_button);
        } else if (TextUtils.equals(type, retrievePassword)) {
            titleText.setText(R.string.um_register_find_password);
            findPasswordTipsText.setVisibility(View.VISIBLE);
            agreementLL.setVisibility(View.GONE);
            registerText.setText(R.string.um_register_find_password);
            // Reset mode limits the field to digits and a length filter of 11.
            phoneNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            phoneNumEdit.setHint(R.string.um_register_phone_num);
            findPasswordTipsText.setText(R.string.um_register_find_password_tips_china);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        llBack.setOnClickListener(this);
        clearPhoneNumImg.setOnClickListener(this);
        clearCodeImg.setOnClickListener(this);
        getValicateCodeLL.setOnClickListener(this);
        registerText.setOnClickListener(this);
        registerAgreementText.setOnClickListener(this);
        registerPrivacyStatementText.setOnClickListener(this);
        // Both text fields and both password fields share this activity's afterTextChanged, so any
        // edit re-evaluates all four.
        phoneNumEdit.addTextChangedListener(this);
        valicateCodeEdit.addTextChangedListener(this);
        registerSelectRL.setOnClickListener(this);
        passowrdFirstShowImg.setOnClickListener(this);
        passowrdFirstClearImg.setOnClickListener(this);
        passwordSecondShowImg.setOnClickListener(this);
        passwordSecondClearImg.setOnClickListener(this);
        passwordFirstEdit.addTextChangedListener(this);
        passwordSecondEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.ll_register_get_valicate_code) {
            // The phone number is trimmed and must pass RegexUtils.isMobileExact; an empty or
            // invalid number shows the error at the phone field and never reaches the presenter.
            KeyboardUtils.hideSoftInput(this);
            String phoneNum = phoneNumEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileExact(phoneNum)) {
                showMessage.showMessage(phoneNumEdit);
                showMessage.setMessageText(StringUtils.getString(R.string.um_login_error_phone_error));
                return;
            }
            mPresenter.checkExist(type, phoneNum);

        } else if (view.getId() == R.id.text_register) {
            // Checks run in a fixed order and stop at the first failure: phone, non-empty code,
            // matching passwords, password strength, then the agreement tick. Mismatched passwords
            // are therefore reported before weak ones.
            String phoneNum = phoneNumEdit.getText().toString().trim();
            String validation = valicateCodeEdit.getText().toString().trim();
            // Both passwords are trimmed, so leading or trailing spaces are dropped before the
            // compare, the regex and the presenter call.
            String password = passwordFirstEdit.getText().toString().trim();
            String passwordsecond = passwordSecondEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileExact(phoneNum)) {
                showMessage.showMessage(phoneNumEdit);
                showMessage.setMessageText(StringUtils.getString(R.string.um_login_error_phone_error));
                return;
            }
            if (TextUtils.isEmpty(validation)) {
                showMessage.showMessage(valicateCodeEdit);
                showMessage.setMessageText(StringUtils.getString(R.string.um_local_setting_cloud_sync_get_valicate_code_error));
                return;
            }
            if (!TextUtils.equals(password, passwordsecond)) {
                showMessage.showMessage(passwordSecondEdit);
                showMessage.setMessageText(StringUtils.getString(R.string.um_set_password_no_equal));
                return;
            }
            if (!checkPasswordForLogin(password)) {
                showMessage.showMessage(passwordSecondEdit);
                showMessage.setMessageText(StringUtils.getString(R.string.um_set_password_error));
                return;
            }
            // Only sign-up mode needs the tick; the reset screen hides the agreement row.
            if (TextUtils.equals(type, signup)
                    && TextUtils.equals((CharSequence) registerSelectImg.getTag(), "um_register_no_accept")) {
                ToastUtils.showShort(R.string.um_register_have_read_unselect);
                return;
            }
            registerText.requestFocus();
            mPresenter.onClickRegister(phoneNum, validation, password, type);
        } else if (view.getId() == R.id.rl_register_select) {
            // Any tag other than "um_register_accept", null included, counts as not accepted, so
            // the next tap selects.
            if (TextUtils.equals((CharSequence) registerSelectImg.getTag(), "um_register_accept")) {
                registerSelectImg.setImageResource(R.mipmap.icon_unselected);
                registerSelectImg.setTag("um_register_no_accept");
            } else {
                registerSelectImg.setImageResource(R.mipmap.icon_selected);
                registerSelectImg.setTag("um_register_accept");
            }
        } else if (view.getId() == R.id.text_register_agreement) {   //注册协议
            Intent intent = new Intent();
            intent.setClass(this, CBGUserWebViewActivity.class);
            // Both links open the same web view activity and differ only in the URL, read from
            // CBGUserManagerImpl, and the title.
            intent.putExtra("CBGUserWebViewActivity.KEY_URL", CBGUserManagerImpl.getInstance().getRegisterAgreementUrl());
            intent.putExtra("CBGUserWebViewActivity.KEY_TITLE", getString(R.string.um_title_register_agreement));
            startActivity(intent);
        } else if (view.getId() == R.id.text_register_privacy_statement) {
            Intent intent = new Intent();
            intent.setClass(this, CBGUserWebViewActivity.class);
            intent.putExtra("CBGUserWebViewActivity.KEY_URL", CBGUserManagerImpl.getInstance().getRegisterPrivacyStatementUrl());
            intent.putExtra("CBGUserWebViewActivity.KEY_TITLE", getString(R.string.um_register_privacy_statement));
            startActivity(intent);
        } else if (view.getId() == R.id.img_register_phone_num_clear) {
            phoneNumEdit.setText("");
        } else if (view.getId() == R.id.img_register_valicate_code_clear) {
            valicateCodeEdit.setText("");
        }
        else if (view.getId() == R.id.img_password_first_show) {
            // The flag starts false, so the first tap shows the text. Each branch moves the cursor
            // to the end after changing the transformation method, so typing continues at the end.
            if (firstPasswordShow == true) {
                passwordFirstEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordFirstEdit.setSelection(passwordFirstEdit.getText().toString().length());
                firstPasswordShow = false;
                passowrdFirstShowImg.setImageResource(R.mipmap.um_eye_close);
            } else {
                passwordFirstEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordFirstEdit.setSelection(passwordFirstEdit.getText().toString().length());
                firstPasswordShow = true;
                passowrdFirstShowImg.setImageResource(R.mipmap.um_eye_open);
            }
        } else if (view.getId() == R.id.img_password_second_show) {
            if (secondPasswordShow == true) {
                passwordSecondEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordSecondEdit.setSelection(passwordSecondEdit.getText().toString().length());
                secondPasswordShow = false;
                passwordSecondShowImg.setImageResource(R.mipmap.um_eye_close);
            } else {
                passwordSecondEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordSecondEdit.setSelection(passwordSecondEdit.getText().toString().length());
                secondPasswordShow = true;
                passwordSecondShowImg.setImageResource(R.mipmap.um_eye_open);
            }
        } else if (view.getId() == R.id.img_password_first_clear) {
            passwordFirstEdit.setText("");
        } else if (view.getId() == R.id.img_password_second_clear) {
            passwordSecondEdit.setText("");
            gotosss();
        }
    }

    /**
     * Track whether each password field shows its text; they only change in the eye-icon branches
     * of onClick.
     */
    private boolean firstPasswordShow;
    private boolean secondPasswordShow;
    private ImageView passowrdFirstShowImg;
    private ImageView passowrdFirstClearImg;
    private ImageView passwordSecondShowImg;
    private ImageView passwordSecondClearImg;
    private EditText passwordFirstEdit;
    private EditText passwordSecondEdit;

    /**
     * Accepts 8 to 16 characters of any kind, except strings made only of digits, only of ASCII
     * letters, or only of other characters. "abcd1234" and "abcd!@#$" pass; "12345678", "abcdefgh"
     * and "ab1" fail.
     */
    public static boolean checkPasswordForLogin(String password) {
        String regex = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{8,16}$";
        Pattern pn = Pattern.compile(regex);
        Matcher matcher = pn.matcher(password);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }


    public void gotosss() {

    }

    /**
     * Required by TextWatcher; the work is done in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Uses the untrimmed texts, so a field holding only spaces still shows its clear icon and can
     * enable the button; onClick trims and validates again. The button is enabled only while all
     * four fields are non-empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String phoneNum = phoneNumEdit.getText().toString();
        String valid = valicateCodeEdit.getText().toString();
        String password = passwordFirstEdit.getText().toString();
        String passwordsecond = passwordSecondEdit.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            clearPhoneNumImg.setVisibility(View.VISIBLE);
        } else {
            clearPhoneNumImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(valid)) {
            clearCodeImg.setVisibility(View.VISIBLE);
        } else {
            clearCodeImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(password)) {
            passowrdFirstClearImg.setVisibility(View.VISIBLE);
        } else {
            passowrdFirstClearImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(passwordsecond)) {
            passwordSecondClearImg.setVisibility(View.VISIBLE);
        } else {
            passwordSecondClearImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(valid) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordsecond)) {
            registerText.setEnabled(true);
        } else {
            registerText.setEnabled(false);
        }
    }

    /**
     * 触摸空白区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked, and the event is always passed on to super, so the touched
        // view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when an EditText has focus and the touch lies outside its on-screen bounds. The
     * bounds are exclusive: a field at left 100 and width 200 has right 300, so a touch at rawX
     * 300 counts as outside and hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public void updateValicateCode(String str, boolean clickable) {
        // Label, clickability and colour change together, so a code button that cannot be clicked
        // also uses the disabled colour.
        getValicateCodeText.setText(str);
        getValicateCodeLL.setClickable(clickable);
        getValicateCodeText.setTextColor(ColorUtils.getColor(clickable ? R.color.main_color : R.color.um_get_valicate_code_unable));
    }

    @Override
    public void showMessage(String str) {
        // Messages from the presenter are always anchored at the phone number field.
        showMessage.showMessage(phoneNumEdit);
        showMessage.setMessageText(str);
    }
    //转圈圈

    private FrameLayout progress;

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
        // While the overlay is visible, Back only hides it and stays on the screen; a second Back
        // leaves.
        if (progress.getVisibility() == View.VISIBLE) {
            hideProgress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
