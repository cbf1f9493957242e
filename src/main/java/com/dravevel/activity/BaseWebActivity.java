/*
 * Hosts a web page whose address arrives as the "htmlUrl" intent extra. The page runs with
 * JavaScript on and without the cache. It reaches a DataInfo object as "dataInfo", which gives it
 * user and location values and a way to close the screen. Link handling stays inside the WebView
 * for the page's own host and hands any other host to an external viewer.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.SPUtil;

public class BaseWebActivity extends BaseFragmentActivity {
    @BindView(R.id.webView)
    WebView webView;

    private WebSettings webSettings;
    private WebViewClient webViewClient;

    private String htmlUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so webView is non-null
        // when initData and initWebView run.
        setContentView(R.layout.activity_digital_scenic);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
        initData();
        initWebView();
    }

    public void initData() {
        htmlUrl = getIntent().getStringExtra("htmlUrl");
    }

    public void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new DataInfo(), "dataInfo");
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // only the opened page's own site is shown here, beside the bridge; other sites open in the browser
                if (Uri.parse(htmlUrl).getHost().equals(Uri.parse(url).getHost())) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        // An empty or absent extra leaves the WebView blank rather than loading anything.
        if (!EmptyUtils.isEmpty(htmlUrl)) {
            webView.loadUrl(htmlUrl);
        }
    }

    public class DataInfo {
        @JavascriptInterface
        public String getUserId() {
            LogUtils.e("---------------->" + SmartApplication.getInstance().getUser_2().getUserId() + "," + SPUtil.getString("VOCODES") + ",https://scenic.example/api/");
            // Returns one comma-joined string with the user id, vcode, API base, longitude and
            // latitude, in that order. The page has to split it by position.
            return SmartApplication.getInstance().getUser_2().getUserId() + "," + SmartApplication.getInstance().getUser_2().getVcode() + ",https://scenic.example/api/," + SPUtil.getString("myLon") + "," + SPUtil.getString("myLat");
        }

        @JavascriptInterface
        public void back() {
            // JavaScript bridge calls arrive on a WebView background thread, so closing the
            // activity is posted to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    onBackPressed();
                }
            });
        }
    }
}
