/*
 * Holds custom permission names as compile-time string constants, grouped in a nested permission
 * class so they can be referenced as Manifest.permission.NAME.
 */
package com.welravel.writing;

public final class Manifest {

    public static final class permission {
        /**
         * 推送SDK自定义权限
         */
        public static final java.lang.String JPUSH_MESSAGE = "com.welravel.writing.permission.JPUSH_MESSAGE";
        /**
         * 小米推送权限
         */
        public static final java.lang.String MIPUSH_RECEIVE = "com.welravel.writing.permission.MIPUSH_RECEIVE";
        /**
         * 推送权限
         */
        public static final java.lang.String PROCESS_PUSH_MSG = "com.welravel.writing.permission.PROCESS_PUSH_MSG";
        /**
         * 推送权限
         */
        public static final java.lang.String PUSH_PROVIDER = "com.welravel.writing.permission.PUSH_PROVIDER";
        /**
         * Shares the app package prefix used by the other push permission strings.
         */
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.welravel.writing.permission.PUSH_WRITE_PROVIDER";
        /**
         * Unlike the other constants, this value lies in the android.permission namespace instead
         * of the app's own package prefix.
         */
        public static final java.lang.String STATUS_BAR_SERVICE = "android.permission.STATUS_BAR_SERVICE";
    }
}
