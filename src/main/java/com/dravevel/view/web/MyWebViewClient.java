package com.dravevel.view.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView and reports when a page has finished loading.
 */
public class MyWebViewClient extends WebViewClient {

    private final OnWebviewPageFinished onWebviewPageFinished;

    public interface OnWebviewPageFinished {
        void onFinished();
    }

    public MyWebViewClient(OnWebviewPageFinished onWebviewPageFinished) {
        this.onWebviewPageFinished = onWebviewPageFinished;
    }

    /** A new client each call: every web view has its own callback. */
    public static MyWebViewClient getInstance(OnWebviewPageFinished onWebviewPageFinished) {
        return new MyWebViewClient(onWebviewPageFinished);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (onWebviewPageFinished != null) {
            onWebviewPageFinished.onFinished();
        }
    }
}
