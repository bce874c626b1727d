/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter (not served here): its text for the end of the
 * list.
 */
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    public static String REFRESH_FOOTER_NOTHING = "";
}
