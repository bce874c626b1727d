/*
 * EventType holds three string tags for event kinds: open, fun and action.
 */
package com.welravel.modulehybird.event;

public class EventType {
    public static final String TYPE_OPEN = "open";
    public static final String TYPE_FUN = "fun";
    public static final String TYPE_ACTION = "action";
}
