/*
 * Shows a web page, such as the registration agreement or the privacy statement, under a title bar
 * with a back button. The caller puts the page address under KEY_URL and the title under KEY_TITLE
 * in the starting Intent. initViews reads both extras once, shows the title and loads the address
 * into the WebView.
 */
package com.dranonix.cbgusermoudle.view;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.cbgusermoudle.R;
import com.dranonix.cbgusermoudle.contract.CBGUserWebViewContract;
import com.dranonix.cbgusermoudle.presenter.CBGUserWebViewPresenter;

/**
 * 注册协议、隐私声明网页
 */
public class CBGUserWebViewActivity extends MvpBaseActivity<CBGUserWebViewPresenter> implements CBGUserWebViewContract.View {

    /**
     * Extra key for the address given to WebView.loadUrl. The class name is used as a prefix so
     * the key does not collide with other extras.
     */
    public static final String KEY_URL = "CBGUserWebViewActivity.KEY_URL";
    /**
     * Extra key for the text shown in the title bar.
     */
    public static final String KEY_TITLE = "CBGUserWebViewActivity.KEY_TITLE";

    private TextView titleText;
    private WebView webView;

    @Override
    protected CBGUserWebViewPresenter createPresenter(Bundle savedInstanceState) {
        return new CBGUserWebViewPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_webview;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        titleText = findViewById(R.id.text_title);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Back closes the activity without first stepping back through the WebView's page history.
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read only here, so changing them after the activity has started has no effect
        // on what is shown.
        titleText.setText(getIntent().getStringExtra(KEY_TITLE));
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
