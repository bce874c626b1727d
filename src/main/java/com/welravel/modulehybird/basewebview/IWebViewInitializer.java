/*
 * IWebViewInitializer is the contract for supplying a WebView's chrome client and view client, and
 * for configuring the WebView itself.
 */
package com.welravel.modulehybird.basewebview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface IWebViewInitializer {
    WebChromeClient initWebChromeClient();

    WebViewClient initWebViewClient();

    WebView initWebView(WebView webView);
}
