/*
 * Pairs one Path with the pen that draws it. The pen is picked once from the style code:
 * BASEPEN_ERASER gives an EraserPen, and any other value gives a CommonPen with the given color,
 * width and alpha.
 */
package com.welravel.componentclassroom.widget.drawboard;

import android.graphics.Path;

public class PathItem {
    private Path mPath;
    private BasePen mBasePen;
    private int mPenStyle;

    public PathItem(int color, float width, int alpha, int penStyle) {
        mPath = new Path();
        mPenStyle = penStyle;
        if (mPenStyle == BasePen.BASEPEN_ERASER) {
            setPen(new EraserPen(color, width, alpha));
        } else {
            setPen(new CommonPen(color, width, alpha));
        }
    }

    /**
     * setPen is protected, so a subclass can replace the pen chosen in the constructor.
     */
    protected void setPen(BasePen pen) {
        mBasePen = pen;
    }

    public Path getPath() {
        if (null == mPath) {
            throw new IllegalArgumentException("Path Not Init");
        } else {
            return mPath;
        }
    }

    public BasePen getPen() {
        return mBasePen;
    }

    public int getPenStyle(){
        return mPenStyle;
    }
}
