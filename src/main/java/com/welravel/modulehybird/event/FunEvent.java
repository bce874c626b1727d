/*
 * FunEvent turns a parameter string into a map, reads its method entry, and runs the
 * WebOperatorFactory operation registered under that name against the fragment from getActivity().
 * The whole map goes to the operation, so keys such as json or isShow reach it unchanged. execute
 * returns null on every path, and any failure while running the operation is printed and
 * swallowed.
 */
package com.welravel.modulehybird.event;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.welravel.component.util.CommonUtil;
import com.welravel.modulehybird.h5callnative.WebOperatorFactory;

import java.util.Map;

public class FunEvent extends Event {
    private static final String METHOD = "method";
    /**
     * Set by execute just before h5CallNativeFun reads it, so h5CallNativeFun depends on execute
     * having run first; it keeps the last method value between calls.
     */
    private String mMethod;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public String execute(String params) {
        if (!TextUtils.isEmpty(params)) {
            // An empty or null params string skips all work; so does a map without a method key or
            // with an empty method value.
            Map<String, String> map = CommonUtil.getParameterMap(params);
            if (map != null && map.containsKey(METHOD)) {
                mMethod = map.get(METHOD);
                if (!TextUtils.isEmpty(mMethod)) {
                    try {
                        h5CallNativeFun(map);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void h5CallNativeFun(Map<String, String> map) throws Throwable {
        // Example: a map holding method → login resolves to JumpLoginMethod; the map is passed
        // through whole so the operation can read its own keys.
        WebOperatorFactory.getOperataion(mMethod).operation(getActivity(), map);
    }

}
