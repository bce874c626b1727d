/*
 * IEvent declares two execute overloads, one taking only a parameter string and one also taking a
 * URL string array; both return a string.
 */
package com.welravel.modulehybird.event;

public interface IEvent {
    String execute(String params, String[] url);
    String execute(String params);
}
