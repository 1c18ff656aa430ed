/*
 * Runs the launch screen: it shows the welcome background, then either continues at once when the
 * user has already agreed to the terms, or shows a consent dialog with tappable user agreement and
 * privacy policy links. Agreeing records consent through LaunchPresenter, shows a permission
 * explanation dialog and requests the microphone permission, then continues whatever the outcome;
 * declining exits the app. Continuing opens GuideActivity when the presenter says the guide should
 * show, and otherwise asks the presenter to auto login, whose result the presenter handles by
 * leaving this screen.
 */
package com.dranonix.smartcommunity.launch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.FileUtil;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.smartcommunity.R;
import com.dranonix.smartcommunity.guide.GuideActivity;

/**
 * @desc 功能描述：启动界面
 */

public class LaunchActivity extends MvpBaseActivity<LaunchPresenter> implements IBaseView {

    private AppCompatImageView imageView;
    private ImageView logo;
    private TextView appname;
    private TextView tvDescribe;

    @Override
    protected LaunchPresenter createPresenter(Bundle savedInstanceState) {
        return new LaunchPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        //设置透明状态栏
        BarUtils.transparentStatusBar(getWindow());
        imageView = (AppCompatImageView) findViewById(R.id.imageView);
        logo = (ImageView) findViewById(R.id.logo);
        appname = (TextView) findViewById(R.id.appname);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        //加载欢迎背景
        GlideUtils.loadImage(this, R.mipmap.bg, imageView);
        //更换字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSerifCN-Regular-1.otf");
        // The bundled font is applied only to the description text, drawn with the bold style on
        // top of the loaded face.
        tvDescribe.setTypeface(typeface, Typeface.BOLD);
        //清除本地缓存的图片
        FileUtil.clearLocalCachePics(this);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The start path is chosen here: with no presenter nothing happens, a stored agreement
        // skips the dialog, and otherwise the flow resumes from the consent dialog's buttons.
        if (mPresenter == null) {
            return;
        }
        if (mPresenter.isAgreeAuth()) {
            onAgreeAuth();
        } else {
            showAuthDialog();
        }
    }

    /**
     * Shared continuation after consent, reached from initViews or from either permission result;
     * the guide branch finishes this activity itself, while the auto login branch leaves finishing
     * to the presenter's sign-in callbacks.
     */
    private void onAgreeAuth() {
        if (mPresenter == null) {
            return;
        }
        if (mPresenter.isShowGuide()) {
            ActivityUtils.startActivity(GuideActivity.class);
            ActivityUtils.finishActivity(LaunchActivity.class);
        } else {
            mPresenter.autoLogin();
        }
    }

    private void showAuthDialog() {
        // The layout is inflated without a parent because the dialog window becomes its container
        // below.
        final View viewAuth = LayoutInflater.from(this).inflate(R.layout.dlg_protocol, null);
        final AlertDialog dialogAuth = new AlertDialog.Builder(this).create();
        // show() runs before the window is customised because AlertDialog builds its own content
        // when first shown; setting the content view afterwards replaces that content with the
        // protocol layout.
        dialogAuth.show();
        dialogAuth.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_ALT_FOCUSABLE_IM);
        dialogAuth.getWindow().setBackgroundDrawableResource(R.drawable.dlg_bg);
        dialogAuth.getWindow().setContentView(viewAuth);
        //设置对话框大小
        int width = ScreenUtils.getScreenWidth() * 4 / 5;
        // Width is four fifths of the screen width and height is the screen height divided by 2.5,
        // truncated; a 1080 by 2340 screen gives 864 by 936 pixels.
        int height = Double.valueOf(ScreenUtils.getScreenHeight() / 2.5).intValue();
        dialogAuth.getWindow().setLayout(width, height);
        final TextView tvContent = viewAuth.findViewById(R.id.dlg_txt_content);
        TextView tvSure = viewAuth.findViewById(R.id.dlg_text_sure);
        TextView tvCancel = viewAuth.findViewById(R.id.dlg_text_cancel);

        // 协议及隐私政策
        String tipOne = getResources().getString(R.string.tips_content_one);
        String tipTwo = getResources().getString(R.string.tips_content_two);
        String tipThree = getResources().getString(R.string.tips_content_three);
        String tipFour = getResources().getString(R.string.tips_content_four);
        String tipSeven = getResources().getString(R.string.tips_content_seven);
        // The message is the five pieces joined in order; pieces two and four are the texts that
        // become the user agreement and privacy policy links.
        String tipContent = tipOne + tipTwo + tipThree + tipFour + tipSeven;

        // indexOf returns the first match, so if a link text also occurs earlier in the message
        // the span lands on that earlier copy; with tipOne of 10 characters and tipTwo of 6, the
        // first link covers indices 10 up to 16, end exclusive.
        int indexTipTwo = tipContent.indexOf(tipTwo);
        int indexTipFour = tipContent.indexOf(tipFour);
        int endTipTwo = indexTipTwo + tipTwo.length();
        int endTipFour = indexTipFour + tipFour.length();

        SpannableStringBuilder styles = new SpannableStringBuilder(tipContent);
        //点击事件
        //用户协议
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://portal.example/communityuser/app/privacy/agreement.html")
                        .withString("title", getString(R.string.mine_about_provision))
                        .navigation();
            }
        };
        //隐私条款
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://portal.example/communityuser/app/privacy/Privacy.html")
                        .withString("title", getString(R.string.mine_about_privacy))
                        .navigation();
            }
        };

        // Each clickable span covers exactly its link text, so taps elsewhere in the message do
        // nothing.
        styles.setSpan(clickableSpan1, indexTipTwo, endTipTwo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styles.setSpan(clickableSpan2, indexTipFour, endTipFour, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //去掉文字链的下划线
        styles.setSpan(new NoUnderlineSpan(), 0, tvContent.length(), Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        // Each link range also gets the app green as its text colour.
        styles.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                        .color_app_green)),
                indexTipTwo, endTipTwo, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styles.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                        .color_app_green)),
                indexTipFour, endTipFour, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // links would not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(styles);
        // Agree: dismiss, let the presenter persist consent and start the third-party SDKs, then
        // show the permission explanation dialog.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAuth.dismiss();
                if (mPresenter != null) {
                    mPresenter.onAgreeAuth();
                }
                //权限弹框
                showGetPremissionDialog();
            }
        });
        // Decline: the presenter stores the refusal and exits the app.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAuth.dismiss();
                if (mPresenter != null) {
                    mPresenter.onDisagreeAuth();
                }
            }
        });
        // Returning true for the back key with no repeat consumes it, so back presses do not close
        // the dialog; with outside touches also disabled, the buttons are how the dialog is
        // closed.
        dialogAuth.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        dialogAuth.setCanceledOnTouchOutside(false);
    }

    /**
     * Keeps link text free of underline and draws it in the paint's link colour.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }


    /**
     * Supplies this activity as the view context required by IBaseView.
     */
    @Override
    public Context getViewContext() {
        return this;
    }


    /**
     * Ok starts the permission request; the two link callbacks open the same web pages as the
     * consent dialog's links.
     */
    private void showGetPremissionDialog() {
        String tipContent = getResources().getString(R.string.tip_welcome_permission_content);
        PermissionGetDialog dialog = new PermissionGetDialog(this, new PermissionGetDialog.DialogListener() {
            @Override
            public void onOk() {
                checkPermissions();
            }

            @Override  //隐私政策
            public void onClickPrivate() {
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://portal.example/communityuser/app/privacy/Privacy.html")
                        .withString("title", getString(R.string.mine_about_privacy))
                        .navigation();
            }

            @Override  //用户协议
            public void onClickUserArgment() {
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://portal.example/communityuser/app/privacy/agreement.html")
                        .withString("title", getString(R.string.mine_about_provision))
                        .navigation();
            }

        }, tipContent);
        dialog.show();
    }

    /**
     * Requests microphone access and continues with onAgreeAuth on both grant and denial, so
     * launch carries on past the permission step either way.
     */
    private void checkPermissions() {
        PermissionUtils.permission("android.permission.RECORD_AUDIO").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                onAgreeAuth();
            }

            @Override
            public void onDenied() {
                onAgreeAuth();
            }
        }).request();
    }
}
