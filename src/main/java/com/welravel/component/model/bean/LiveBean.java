/*
 * Public code, untyped payload and status, accessed directly with no getters.
 */
package com.welravel.component.model.bean;

public class LiveBean {
    public String code;

    public Object payload;

    public String status;
}
