package com.welravel.componentclassroom.widget;

/**
 * description：直播提示
 */
public class TvShowTipView {

}
