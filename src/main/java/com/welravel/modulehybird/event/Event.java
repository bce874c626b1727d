package com.welravel.modulehybird.event;

import android.content.Context;

import com.welravel.modulehybird.webview.BaseWebFragment;

/**
 * One app link handed to native code: its action (the link's "type"), the whole link, the context
 * it runs in and, when it comes from an H5 page, the web fragment showing that page.
 */
public abstract class Event implements IEvent {
    private String mAction;
    private String mUrl;
    private Context mContext;
    private BaseWebFragment mActivity;

    public void setAction(String action) {
        mAction = action;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setActivity(BaseWebFragment activity) {
        mActivity = activity;
    }

    /**
     * The web fragment whose page sent the link; null for links from push or deep links.
     */
    public BaseWebFragment getActivity() {
        return mActivity;
    }

    @Override
    public String execute(String params, String[] url) {
        return execute(params);
    }
}
