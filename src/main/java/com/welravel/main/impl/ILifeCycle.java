/*
 * Contract for objects that react to being resumed and paused.
 */
package com.welravel.main.impl;

public interface ILifeCycle {

    void onResume();

    void onPause();
}
