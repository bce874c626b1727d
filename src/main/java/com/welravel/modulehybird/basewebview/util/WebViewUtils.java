package com.welravel.modulehybird.basewebview.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welravel.component.constants.BaseConstants;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers of the H5 host: full screen for the page's video, moving a view between parents, and
 * what native code hands to the page (a JS call, the user in the page's localStorage).
 */
public class WebViewUtils {

    /**
     * Switches the window between full screen and not: called once to enter, once to leave.
     */
    public static void fullScreen(Activity activity) {
        if (isFullScreen(activity)) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Calls the page's JS function by name with the params (a JSON text).
     */
    public static void nativeToH5js(WebView webView, String method, String params) {
        if (webView != null) {
            webView.evaluateJavascript(method + "(" + params + ")", null);
        }
    }

    /**
     * The params as a JSON object text; no params give "{}".
     */
    public static String toH5Params(Map<String, String> params) {
        return params == null ? "{}" : new JSONObject(params).toString();
    }

    /**
     * Opens the H5 address in a page of its own and, once loaded, writes the logged-in user's data
     * into its localStorage, so the H5 pages of that address find the user.
     */
    public static void initLocalStorageData(Context context, String url) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String pageUrl) {
                writeDataToLocalStorage(view);
                view.evaluateJavascript("", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        view.destroy();
                    }
                });
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Puts the logged-in user's session token and id into the page's localStorage, where the H5 pages read
     * them; nothing when no one is logged in.
     */
    public static void writeDataToLocalStorage(WebView webView) {
        if (webView == null || !UserManager.getInstance().isLogin()) {
            return;
        }
        String js = "window.localStorage.setItem('token'," + JSONObject.quote(MMKVUtil.getInstance().getString(BaseConstants.MMKV_TOKEN_KEY)) + ");"
                + "window.localStorage.setItem('userId'," + JSONObject.quote(UserManager.getInstance().getUserEntity().getId()) + ");";
        webView.evaluateJavascript(js, null);
    }
}
