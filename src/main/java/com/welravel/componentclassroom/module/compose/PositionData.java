package com.welravel.componentclassroom.module.compose;

/**
 * Where a tab title is in its row, for the indicator.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

}
