/*
 * Tags each adjust item view with the setting it edits; every constant carries a fixed int code.
 */
package com.welravel.componentclassroom.widget.dialog;

public enum AdjustType {

    SHADOW(11), LIGHT(12), REEFACT(13), SCALE(14), CARDWIDTH(15), FRAMECOLOR(16), BGCOLOR(17);

    // 定义私有变量
    private int mValue;


    // 构造函数，枚举类型只能为私有
    private AdjustType(int value) {
        this.mValue = value;
    }


}
