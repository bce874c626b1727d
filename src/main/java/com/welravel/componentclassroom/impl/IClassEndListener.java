/*
 * Callback with two no-argument hooks, onChapterNext and onChapterRest.
 */
package com.welravel.componentclassroom.impl;

public interface IClassEndListener {

    void onChapterNext();

    void onChapterRest();
}
