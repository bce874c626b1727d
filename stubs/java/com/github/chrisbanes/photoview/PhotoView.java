/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: only
 * the members the app calls. An image view; zooming by gestures is the library's and is off here.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomable(boolean zoomable) {
    }
}
