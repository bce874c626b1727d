/*
 * Tag-payload pair carried on the bus. The setters return this for chaining, and getTag returns an
 * empty string instead of null.
 */
package com.welravel.component.rx;

/**
 * 消息传递时载体
 */
public class RxBusEntity {
    /**
     * 事件的标识符
     */
    private String mTag;

    /**
     * 携带的信息
     */
    private Object mObject;

    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    public RxBusEntity setTag(String tag) {
        mTag = tag;
        return this;
    }

    public Object getObject() {
        return mObject;
    }

    public RxBusEntity setObject(Object object) {
        mObject = object;
        return this;
    }
}
