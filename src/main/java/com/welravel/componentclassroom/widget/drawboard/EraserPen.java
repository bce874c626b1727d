/*
 * Erases along a path. Its Paint uses the PorterDuff CLEAR mode, so pixels under the stroke become
 * transparent on the layer DrawboardView draws into, removing earlier strokes there. The stored
 * color is never applied to the Paint.
 */
package com.welravel.componentclassroom.widget.drawboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class EraserPen extends BasePen {

    public EraserPen(int color, float width,int alpha) {
        mPenColor = color;
        mPenWidth = width;
        mPenAlpha = alpha;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas, PathItem pathItem) {
        if (mPaint == null || canvas == null) {
            throw new IllegalArgumentException("EraserPen Draw Argument Exception");
        }
        mPaint.setStrokeWidth(pathItem.getPen().getPenWidth());
        // Alpha is forced to 0 on every draw. Only the stroke width, taken from the item's pen,
        // shapes the erased area.
        mPaint.setAlpha(0);
        canvas.drawPath(pathItem.getPath(), mPaint);
    }


    @Override
    public void setPenInfo(int style, int color) {

    }
}
