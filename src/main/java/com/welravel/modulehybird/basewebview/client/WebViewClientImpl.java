/*
 * Forwards page start, page end and resource loads to an optional listener and lets that listener
 * decide URL handling; both shouldOverrideUrlLoading forms end in the string version.
 */
package com.welravel.modulehybird.basewebview.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welravel.modulehybird.basewebview.listener.IPageLoadListener;

/**
 * Passes the page's load start and end, its resources and each URL that it opens to the page load
 * listener, which decides whether the WebView loads that URL itself.
 */
public class WebViewClientImpl extends WebViewClient {
    /**
     * May stay null; every callback checks it, so the client works without a listener.
     */
    private IPageLoadListener mListener;

    public void setPageLoadListener(IPageLoadListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mListener != null) {
            mListener.onLoadStart();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.onLoadEnd();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mListener != null) {
            mListener.onLoadResource(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no listener this returns false, so the WebView loads the URL itself; true means the
        // listener has taken it.
        return mListener != null && mListener.onShouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer WebViews call this form; it reduces the request to its URL text so that both paths
        // share one decision.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
