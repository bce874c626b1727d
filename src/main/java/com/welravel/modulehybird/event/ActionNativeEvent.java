/*
 * ActionNativeEvent handles the one-argument execute by returning null without doing anything.
 */
package com.welravel.modulehybird.event;

public class ActionNativeEvent extends Event {
    @Override
    public String execute(String params) {
        return null;
    }
}
