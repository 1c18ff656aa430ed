/*
 * Shows one notice as a web page in a WebView that the screen builds in code. initViews combines
 * the injected notice id with the logged-in user's token and default quarter code to form the page
 * URL, then loads it with the user's header map. A nested WebViewClient refetches each GET to the
 * notice page's scheme, host and port through the app's OkHttp client with those same headers. On
 * a 401 it blanks the page and asks for a new login. onDestroy tears the WebView down.
 */
package com.dranonix.smartcommunity.home.business.noticedetail.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.user.UserUtils;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.home.R;
import com.dranonix.smartcommunity.home.business.noticedetail.contract.NoticeDetailContract;
import com.dranonix.smartcommunity.home.business.noticedetail.presenter.NoticeDetailPresenter;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/home/noticedetail/NoticeDetailActivity")
public class NoticeDetailActivity extends MvpBaseActivity<NoticeDetailPresenter> implements NoticeDetailContract.View,
        View.OnClickListener {
    /**
     * The three %s slots are filled in order by notice id, token and quarter code. The same string
     * is also the base that isNoticeOrigin compares scheme, host and port against.
     */
    private static final String NOTICE_URL_FORMAT = "https://community.example/iip-communityserver/others/V1.4.1/notice/web/annoucementDetail.html?id=%s&aliyun-token=%s&Quarter-code=%s";
    private LinearLayout llContent;
    private RelativeLayout rlTitle, rlBack;
    private TextView tvTitle;
    private WebView webView;
    /**
     * Filled by ARouter injection from the noticeId extra. If it stays null, no page is loaded.
     */
    @Autowired
    public String noticeId;

    @Override
    protected NoticeDetailPresenter createPresenter(Bundle savedInstanceState) {
        return new NoticeDetailPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Fills noticeId, which initViews reads to build the page URL.
        ARouter.getInstance().inject(this);
        llContent = findViewById(R.id.ll_content);
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        if (webView == null) {
            // Built with the application context and added to llContent in code. For that reason
            // onDestroy removes it from this parent before destroying it.
            webView = new WebView(getApplicationContext());
            // A height of 0 with weight 1 lets a vertical LinearLayout give the WebView all the
            // height left after its other children.
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            llParams.weight = 1.0f;
            webView.setLayoutParams(llParams);
            llContent.addView(webView);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        //设置状态栏字体显示颜色
        BarUtils.setStatusBarLightMode(this, true);
        //显示
        BarUtils.setStatusBarVisibility(this, true);
        //透明状态栏
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        // 初始化
        tvTitle.setText(R.string.notice_detail_title);
        // Settings and the intercepting client have to be in place before the loadUrl below.
        // Otherwise the first page would load without JavaScript and without interception.
        initWebView();
        CBGUser mCBGUser = CBGUserManagerImpl.getInstance().getUser();
        // Without a user or a default quarter the URL cannot be built, so the WebView stays blank.
        // The same happens when noticeId is null.
        if (mCBGUser != null && mCBGUser.getDefaultQuarter() != null) {
            String token = mCBGUser.getToken();
            String mQuarterCode = mCBGUser.getDefaultQuarter().getQuarterCode();
            if (noticeId != null) {
                // For example, id 42, token abc and quarter Q1 fill the slots in that order.
                // String.format writes a null token or quarter code as the text null.
                String url = String.format(NOTICE_URL_FORMAT,
                        noticeId, token, mQuarterCode);
                webView.loadUrl(url, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void showToast(int strID) {
        BCLToastUtil.showToast(strID);
    }

    private void initWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setGeolocationEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // First swaps the page for an empty document, then clears history, detaches the view
            // and destroys it. Removal from the parent has to come before destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    static class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only a 401 response triggers this. The work is posted to the main looper because it
            // touches the WebView and shows a dialog.
            if (errorResponse != null && errorResponse.getStatusCode() == 401) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("about:blank");
                        UserUtils.showReLoginDialog(com.dranonix.commonlib.R.string.common_token_invalid);
                    }
                });
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Only GET requests to the notice origin are refetched. Anything else falls through to
            // the WebView's own loading. WebView calls this method off the UI thread, so the
            // blocking OkHttp call in getNewResponse does not stall the screen.
            if ("GET".equals(request.getMethod()) && isNoticeOrigin(request.getUrl())) {
                return getNewResponse(url);
            }
            return super.shouldInterceptRequest(view, request);
        }

        private static boolean isNoticeOrigin(Uri uri) {
            // Parsing the format string works because its %s slots sit only in the query. The base
            // has no explicit port, so its getPort is -1. A request matches only if it also omits
            // the port.
            Uri base = Uri.parse(NOTICE_URL_FORMAT);
            return uri != null
                    && base.getScheme().equalsIgnoreCase(uri.getScheme())
                    && base.getHost().equalsIgnoreCase(uri.getHost())
                    && base.getPort() == uri.getPort();
        }

        private WebResourceResponse getNewResponse(String urlStr) {
            try {
                // Attaches the same header map as the first load. Any exception returns null,
                // including a failed call or a map that Headers.of rejects, and null tells the
                // WebView to load the request itself.
                OkHttpClient client = HttpUtil.getClient();
                Request.Builder builder = new Request.Builder().url(urlStr.trim())
                        .headers(Headers.of(CBGUserManagerImpl.getInstance().getRefreshHeaderMap()));
                Response response = client.newCall(builder.build()).execute();
                // The mime type is left null. The content-encoding header, or utf-8 when that
                // header is absent, is passed as the encoding, and the body stream is handed to
                // the WebView to read.
                return new WebResourceResponse(null, response.header("content-encoding", "utf-8"),
                        response.code(), response.message(), null, response.body().byteStream());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from following any navigation the page starts, so
            // the notice page stays in place.
            return true;
        }
    }
}
