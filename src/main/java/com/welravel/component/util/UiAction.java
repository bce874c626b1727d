/*
 * Callback that passes back a result object and a throwable together.
 */
package com.welravel.component.util;

public interface UiAction {
     void getResult(Object object, Throwable throwable);
}
