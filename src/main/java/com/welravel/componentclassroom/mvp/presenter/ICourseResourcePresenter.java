/*
 * Checks whether resources matching a filter exist, with a flag telling whether playback is
 * ongoing.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface ICourseResourcePresenter {

    void checkResourceExist(String filter,boolean isPlaying);
}
