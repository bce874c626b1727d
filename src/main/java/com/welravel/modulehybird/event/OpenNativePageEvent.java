/*
 * OpenNativePageEvent works like FunEvent but reads the page key instead of method. It looks up
 * the same WebOperatorFactory registry, so page → mycourse and method → mycourse both reach
 * JumpMycourseMethod. It returns null on every path and swallows anything thrown while the
 * operation runs.
 */
package com.welravel.modulehybird.event;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.welravel.component.util.CommonUtil;
import com.welravel.modulehybird.h5callnative.WebOperatorFactory;

import java.util.Map;

public class OpenNativePageEvent extends Event {

    private static final String PAGE = "page";
    /**
     * Written by execute right before h5CallNativeFun uses it; it holds the last page value
     * between calls.
     */
    private String mPage;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public String execute(String params) {
        if (!TextUtils.isEmpty(params)) {
            Map<String, String> map = CommonUtil.getParameterMap(params);
            // Nothing runs when params is empty or null, when the map lacks a page key, or when
            // the page value is empty.
            if (map != null && map.containsKey(PAGE)) {
                mPage = map.get(PAGE);
                if (!TextUtils.isEmpty(mPage)) {
                    try {
                        h5CallNativeFun(map);
                    }  catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void h5CallNativeFun(Map<String, String> map) throws Throwable{
        // The full parameter map is forwarded, so the operation reads its own keys such as json or
        // commentId.
        WebOperatorFactory.getOperataion(mPage).operation(getActivity(),map);
    }
}
