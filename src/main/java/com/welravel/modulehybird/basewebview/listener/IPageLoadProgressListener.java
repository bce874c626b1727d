/*
 * IPageLoadProgressListener lists WebChromeClient-style callbacks for load progress, page title,
 * and showing or hiding a full-screen custom view with its callback.
 */
package com.welravel.modulehybird.basewebview.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface IPageLoadProgressListener {
    void onProgressChanged(WebView view, int newProgress);
    void showTitle(String url);
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    void onHideCustomView();
}
