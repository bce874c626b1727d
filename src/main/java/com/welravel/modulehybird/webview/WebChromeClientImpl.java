package com.welravel.modulehybird.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welravel.modulehybird.basewebview.listener.IPageLoadProgressListener;

/**
 * Passes the page's progress, title and full-screen (video) view to the progress listener, and the
 * page's file choosers to the callback given at construction.
 */
public class WebChromeClientImpl extends WebChromeClient {

    /**
     * The page asks for a file: the older single-file form and the Android 5+ form.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg);
    }

    private final OpenFileChooserCallBack mFileChooserCallBack;
    private IPageLoadProgressListener mListener;

    public WebChromeClientImpl(OpenFileChooserCallBack fileChooserCallBack) {
        mFileChooserCallBack = fileChooserCallBack;
    }

    public void setPageLoadProgressListener(IPageLoadProgressListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mListener != null) {
            mListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mListener != null) {
            mListener.showTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mListener != null) {
            mListener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mListener != null) {
            mListener.onHideCustomView();
        }
    }

    // Called by the WebView of Android 4.1 to 4.4 (no @Override: hidden API).
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
