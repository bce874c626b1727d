/*
 * Describes one classroom action. It holds an action code meant to match one of the seven ACTION_
 * constants, plus the background image, pTag, stroke, timing, position and gif data that the
 * action may use. Every field is private behind a plain getter and setter. Nothing here checks
 * that the code passed to setAction is one of those constants, or that the other fields suit it.
 */
package com.welravel.componentclassroom.model.bean;

public class ClassActionInfo {

    /**
     * 绘制轨迹
     */
    public static final int ACTION_DRAW_UODO = 1;
    /**
     * 播放点赞gif
     */
    public static final int ACTION_ANIM_ZAN = 2;

    /**
     * 播放奖杯gif
     */
    public static final int ACTION_ANIM_CUP = 3;

    /**
     * 绘制线段
     */
    public static final int ACTION_DRAW_LINE = 4;

    /**
     * gif 开始
     */
    public static final int ACTION_ANIM_GIF_START = 5;

    /**
     * gif 停止
     */
    public static final int ACTION_ANIM_GIF_END = 6;

    /**
     * 教师操作text和图片的切换
     */
    public static final int ACTION_SWITCH_SCREEN = 7;


    /**
     * Defaults to -1, so an instance whose index was never set reads -1 rather than 0, which would
     * look like a real first index.
     */
    private int bgImageIndex = -1;
    private String bgImageUrl;
    private int action;
    private int pTag;
    private String color;
    /**
     * A float width with no unit or range enforced here.
     */
    private float storkeWidth;
    /**
     * Kept as a raw long with no conversion or validation in this class.
     */
    private long timePoint;
    /**
     * x and y share one declaration and both stay 0.0f until set.
     */
    private float x, y;
    private String gifUrl;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public int getBgImageIndex() {
        return bgImageIndex;
    }

    public void setBgImageIndex(int bgImageIndex) {
        this.bgImageIndex = bgImageIndex;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getpTag() {
        return pTag;
    }

    public void setpTag(int pTag) {
        this.pTag = pTag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getStorkeWidth() {
        return storkeWidth;
    }

    public void setStorkeWidth(float storkeWidth) {
        this.storkeWidth = storkeWidth;
    }

    public long getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(long timePoint) {
        this.timePoint = timePoint;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
