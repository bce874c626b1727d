/*
 * UndefineEvent handles the one-argument execute by returning null without acting.
 */
package com.welravel.modulehybird.event;

public class UndefineEvent extends Event {
    @Override
    public String execute(String params) {
        return null;
    }
}
