/*
 * An abstract pen holding the Paint and the width, alpha and color a stroke is drawn with.
 * Subclasses set up the Paint and implement draw for a single PathItem.
 */
package com.welravel.componentclassroom.widget.drawboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public abstract class BasePen {

    protected Paint mPaint;
    protected float mPenWidth;
    protected int mPenAlpha;
    protected int mPenColor;
    /**
     * Style codes matched by PathItem: BASEPEN_ERASER selects an EraserPen, and any other value
     * selects a CommonPen.
     */
    public static final int BASEPEN_COMMON = 0;
    public static final int BASEPEN_ERASER = 5;

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void setPenWidth(float width) {
        mPenWidth = width;
    }

    public abstract void setPenInfo(int style, int color);

    public float getPenWidth() {
        return mPenWidth;
    }

    public int getPenColor() {
        return mPenColor;
    }

    public abstract void draw(Canvas canvas, PathItem item);

    public boolean onTouchEvent(MotionEvent event,Canvas canvas) {
        return false;
    }
}
