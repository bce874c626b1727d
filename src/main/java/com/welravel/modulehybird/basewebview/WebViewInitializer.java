package com.welravel.modulehybird.basewebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up a WebView for the app's H5 pages: JavaScript and DOM storage on, and the app's user
 * agent after the WebView's own, so the pages can tell the app apart from a browser.
 */
public class WebViewInitializer {
    private String mUserAgent;

    public void setUserArgent(String userAgent) {
        mUserAgent = userAgent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (!TextUtils.isEmpty(mUserAgent)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + mUserAgent);
        }
        return webView;
    }
}
