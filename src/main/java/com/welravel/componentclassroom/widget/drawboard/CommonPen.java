/*
 * Draws a stroke as a round-capped, round-joined outline path, using the color and width of the
 * PathItem's pen.
 */
package com.welravel.componentclassroom.widget.drawboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CommonPen extends BasePen {

    public CommonPen(int color, float width, int alpha) {
        mPenColor = color;
        mPenWidth = width;
        mPenAlpha = alpha;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // This color and stroke width are overwritten in draw, which reads both from the item's
        // pen on every call.
        mPaint.setColor(Color.parseColor("#ff1000"));
        mPaint.setStrokeWidth(5f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas, PathItem pathItem) {
        // A null canvas raises IllegalArgumentException rather than drawing nothing.
        if (mPaint == null || canvas == null) {
            throw new IllegalArgumentException("Pen Draw Argument Exception");
        }
        // Width and color come from the item's own pen, so this one Paint can serve any stroke
        // handed to it.
        mPaint.setStrokeWidth(pathItem.getPen().getPenWidth());
        mPaint.setColor(pathItem.getPen().getPenColor());
        canvas.drawPath(pathItem.getPath(), mPaint);
    }

    @Override
    public void setPenInfo(int style, int color) {

    }
}
