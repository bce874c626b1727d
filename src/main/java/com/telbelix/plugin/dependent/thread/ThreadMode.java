package com.telbelix.plugin.dependent.thread;

/**
 * Thread a method marked with ExecuteOn runs on when called through a delegate proxy.
 */
public enum ThreadMode {
    /**
     * Android 主线程
     */
    MAIN,
    /**
     * 后台线程
     */
    ASYNC
}
