package com.welravel.modulehybird.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.welravel.component.base.BaseFragment;
import com.welravel.component.constants.RouteKeys;
import com.welravel.component.util.CommonUtil;
import com.welravel.modulehybird.basewebview.IWebViewInitializer;
import com.welravel.modulehybird.event.Event;
import com.welravel.modulehybird.event.EventManager;
import com.welravel.modulehybird.event.EventType;
import com.welravel.modulehybird.event.FunEvent;
import com.welravel.modulehybird.event.OpenNativePageEvent;

import java.util.Map;

/**
 * A fragment that shows one H5 page: it builds its WebView from the initializer that setInitializer
 * gives, with the JS interface, and hands the app links that the page opens to their events.
 * The URL and the page it came from arrive in the arguments under RouteKeys.URL and FROMPAGE.
 */
public abstract class BaseWebFragment extends BaseFragment implements IWebViewInitializer {
    /** The JS name under which the page reaches LBWebInterface. */
    private static final String JS_INTERFACE = "android";

    private WebView mWebView;
    public String mUrl;
    protected String mFromPage;

    public abstract IWebViewInitializer setInitializer();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(RouteKeys.URL.name());
            mFromPage = getArguments().getString(RouteKeys.FROMPAGE.name());
        }
        IWebViewInitializer initializer = setInitializer();
        if (initializer != null) {
            mWebView = initializer.initWebView(new WebView(mActivity));
            mWebView.setWebViewClient(initializer.initWebViewClient());
            mWebView.setWebChromeClient(initializer.initWebChromeClient());
            mWebView.addJavascriptInterface(LBWebInterface.create(this), JS_INTERFACE);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Runs the event that an app link from the page names by its "type" (open: a native page, fun:
     * a native function), with this fragment as the page that sent it.
     */
    protected void createEventByUrl(String url) {
        EventManager.getInstance().addEvent(EventType.TYPE_OPEN, new OpenNativePageEvent());
        EventManager.getInstance().addEvent(EventType.TYPE_FUN, new FunEvent());
        Map<String, String> map = CommonUtil.getParameterMap(url);
        if (map != null && !TextUtils.isEmpty(map.get("type"))) {
            String action = map.get("type");
            Event event = EventManager.getInstance().createEvent(action);
            event.setAction(action);
            event.setUrl(url);
            event.setContext(mActivity);
            event.setActivity(this);
            event.execute(url);
        }
    }
}
