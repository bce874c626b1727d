/*
 * Groups the string keys of the course player: question kinds such as choice, hotspot and puzzle,
 * zoom directions, the main and sub structure keys, and hide and retry. Each value is a lower-case
 * string, so matching is on exact text.
 */
package com.welravel.componentclassroom.module;

/*
 *@description:课程播放器配置定义
 */
public class CoursePlayerConfig {



    public static final String CHOOSE = "choose";               //选择题
    public static final String BASIC = "basic";                 //基础题
    public static final String HOTSPOT = "hotspot";             //热点题
    public static final String PUZZLE = "puzzle";               //拼图题
    public static final String LIKE_WHAT = "like_what";         //该选哪个
    public static final String LIKE_OR_NOT = "like_or_not";     //要还是不要
    public static final String ZOOM_IN = "zoom_in";             //放大
    public static final String ZOOM_OUT = "zoom_out";           //缩小
    public static final String MAIN = "main";                   //结构
    public static final String SUB = "sub";                     //结构
    public static final String HIDE = "hide";
    public static final String RETRY = "retry";
}
