/*
 * IPageLoadListener lists callbacks for page load start and end, resource loads, and URL-override
 * decisions.
 */
package com.welravel.modulehybird.basewebview.listener;

import android.webkit.WebView;

public interface IPageLoadListener {
    void onLoadStart();
    void onLoadEnd();
    void onLoadResource(WebView webView, String url);
    boolean onShouldOverrideUrlLoading(WebView webView, String url);
}
