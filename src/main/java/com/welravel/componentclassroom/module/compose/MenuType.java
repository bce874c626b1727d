/*
 * Lists the bottom panel kinds, each tagged with a fixed int from 1 to 5 stored in mValue.
 */
package com.welravel.componentclassroom.module.compose;

/**
 * 底部不同的面板类型
 */

public enum MenuType {

    /**
     * 底部相框面板类型
     */
    FRAME(1),

    /**
     * 底部卡纸面板类型
     */
    CARDPAPER(2),

    /**
     * 底部颜色面板类型
     */
    COLOR(3),

    /**
     * 底部墙面面板类型
     */
    WALL(4),

    /**
     * 底部场景面板类型
     */
    SCENE(5);

    MenuType(int value) {
        mValue = value;
    }


    private int mValue;

}
