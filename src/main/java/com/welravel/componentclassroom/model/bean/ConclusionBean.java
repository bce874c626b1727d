/*
 * List item for the MultiItemEntity interface. getItemType turns the typeString code into one of
 * seven view-type constants. type, title and typeString are plain mutable fields. Only typeString
 * affects the item type; type is stored but never read in this class.
 */
package com.welravel.componentclassroom.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ConclusionBean implements MultiItemEntity {
    // 常量定义
    public static final int CONCLUSION_TYPE_ZERO = 0; // 无图片、无文字
    public static final int CONCLUSION_TYPE_ONE = 1; // 1图片、无文字
    public static final int CONCLUSION_TYPE_TWO = 2; // 2张图片、无文字
    public static final int CONCLUSION_TYPE_THREE = 3; // 5张图片、无文字
    public static final int CONCLUSION_TYPE_FOUR = 4; // 2张图片、1张文字
    public static final int CONCLUSION_TYPE_FIVE = 5; // 5张图片、1张文字
    public static final int CONCLUSION_TYPE_SIX = 6; // 8张图片、1张文字

    private int type;  // 0：加载后台数据  ，1：发送一张  ，2：发送2张  5：发送5张 6：发送5张 + text 标题和列表 7: 发送12张
    private String title; // 标题可能没有，有的话需要

    private String typeString;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public int getItemType() {
        // typeString must be non-null before this runs, because equals is called on it. Codes map
        // by exact match, so "AI_WRITE_2", "AI_WRITE_3" and "AI_WRITE_4" all return
        // CONCLUSION_TYPE_TWO (2), and "AI_WRITE_8" returns CONCLUSION_TYPE_SIX (6).
        if (typeString.equals("0")) { //空数据
            return CONCLUSION_TYPE_ZERO;
        } else if (typeString.equals("AI_WRITE_1")) {// 一张图片
            return CONCLUSION_TYPE_ONE;
        } else if (typeString.equals("AI_WRITE_2") ||
                typeString.equals("AI_WRITE_3") ||
                typeString.equals("AI_WRITE_4")) { //两张
            return CONCLUSION_TYPE_TWO;
        } else if (typeString.equals("AI_WRITE_5")) {
            return CONCLUSION_TYPE_THREE;
        } else if (typeString.equals("AI_WRITE_6")) {
            return CONCLUSION_TYPE_FOUR;
        } else if (typeString.equals("AI_WRITE_7")) {
            return CONCLUSION_TYPE_FIVE;
        } else if (typeString.equals("AI_WRITE_8")) {
            return CONCLUSION_TYPE_SIX;
        }
        // Fallback for any code not matched above. For example, "AI_WRITE_9" returns 0, the same
        // result as "0".
        return CONCLUSION_TYPE_ZERO;
    }

}
