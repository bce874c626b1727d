/*
 * Starts a system drag of the touched view on finger down, using the view itself as the shadow and
 * as the drag's local state.
 */
package com.welravel.componentclassroom.widget.puzzle.drag;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

public class MyOnTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The clip holds empty text. Drop handlers reach the dragged view through the local
            // state passed as the third startDrag argument.
            ClipData dragData = ClipData.newPlainText("littlebear", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v)   ;
            v.startDrag(dragData, myShadow,v,View.DRAG_FLAG_OPAQUE);
            return true;
        }
        // Any action other than ACTION_DOWN is left unconsumed.
        return false;
    }
}
