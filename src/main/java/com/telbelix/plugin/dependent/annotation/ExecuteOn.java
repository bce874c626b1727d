/*
 * Marks a method so DelegateInvoker runs it on the thread given by thread(); it is read from the
 * implementing method, not the interface.
 */
package com.telbelix.plugin.dependent.annotation;

import com.telbelix.plugin.dependent.thread.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description : 指定方法通过代理调用时运行的线程，只能标注方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExecuteOn {

    ThreadMode thread();
}
