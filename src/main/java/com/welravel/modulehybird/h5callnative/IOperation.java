/*
 * IOperation is the contract for one web-to-native action: it receives the hosting web fragment
 * and the parsed parameter map, and may throw.
 */
package com.welravel.modulehybird.h5callnative;

import com.welravel.modulehybird.webview.BaseWebFragment;

import java.util.Map;

public interface IOperation {
    void operation(BaseWebFragment activity, Map<String,String> params) throws Exception;
}
