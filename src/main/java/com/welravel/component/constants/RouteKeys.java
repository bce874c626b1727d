/*
 * Four shared route keys; declaration order fixes each ordinal.
 */
package com.welravel.component.constants;

public enum RouteKeys {

    /**
     * 公共普遍规则
     */
    URL,FROMPAGE,SHOWBAR,OTHERPARAM
}
