/*
 * Shows a web page in a WebView under a title, both passed in as route extras. ARouter injection
 * fills url and title inside initViews, before they are shown and loaded; the WebView is then
 * configured, the page loaded, and a client installed that sends one kind of link to a new
 * instance of this activity.
 */
package com.dranonix.smartcommunity.mine.business.minepage.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity.mine.R;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MineWebViewContract;
import com.dranonix.smartcommunity.mine.business.minepage.presenter.MineWebViewPresenter;

public class MineWebViewActivity extends MvpBaseActivity<MineWebViewPresenter> implements MineWebViewContract.View,
        View.OnClickListener {

    private WebView webView;
    private TextView titleTv;

    // 由 ARouter 注入
    public String url;

    public String title;



    @Override
    protected MineWebViewPresenter createPresenter(Bundle savedInstanceState) {
        return new MineWebViewPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_webview;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webView);
        titleTv = (TextView) findViewById(R.id.tv_title);
    }


    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this,true);
        BarUtils.setStatusBarColor(this, Color.WHITE);
        // Injection must come before the lines below, because url and title are null until it
        // runs.
        ARouter.getInstance().inject(this);
        titleTv.setText(title);
        initWebView();
        webView.loadUrl(url);
        // This client replaces the plain one set in initWebView and handles link navigation from
        // the loaded page.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose address contains the matched host fragment opens the third-party
                // SDK page in a new instance of this activity under the privacy title; returning
                // true stops this WebView from loading it, while false lets every other link load
                // in place.
                if (url.contains("/www.baidu.com")){
                    ARouter.getInstance().build("/mine/MineWebViewActivity")
                            .withString("url", "https://portal.example/communityuser/app/privacy/ThirPartySDK.html")
                            .withString("title", getString(R.string.mine_about_privacy))
                            .navigation();
                    return true;
                }
                return false;
            }
        });
    }





    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }

    }


    /**
     * Applied before loadUrl in initViews, so the first page already runs with these settings; the
     * clients set here are plain defaults.
     */
    private void initWebView() {
        WebSettings webViewSettings = webView.getSettings();
        //允许JavaScript的执行
        webViewSettings.setJavaScriptEnabled(true);
        //DOM Storage
        webViewSettings.setDomStorageEnabled(true);
        //启用数据库存储
        webViewSettings.setDatabaseEnabled(true);
        //禁止文件访问
        webViewSettings.setAllowFileAccess(false);
        //允许访问Content Provider
        webViewSettings.setAllowContentAccess(true);
        //使屏幕适配webView
        webViewSettings.setUseWideViewPort(true);
        //启用地理定位
        webViewSettings.setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
