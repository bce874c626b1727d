/*
 * Base drag listener that logs each drag phase under its type tag. It reports drag start and end
 * to subclasses through dragStarted(true) and dragStarted(false), and passes drops on to
 * releaseDrag.
 */
package com.welravel.componentclassroom.widget.puzzle.drag;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welravel.component.util.LoggerUtil;

public abstract class MyOnDragListener implements View.OnDragListener {
    public static final String OUT_TAG = "OUT";
    public static final String IN_TAG = "IN";
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    public ViewGroup parent;
    private String type = "";

    public MyOnDragListener(String type, ViewGroup parent) {
        this.type = type;
        this.parent = parent;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                LoggerUtil.d(type, "开始拖拽");
                dragStarted(true);
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                LoggerUtil.d(type, "拖拽的view进入监听的view时");
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                float x = event.getX();
                float y = event.getY();
                LoggerUtil.d(type, "拖拽的view在" + type + "中的位置:x =" + x + ",y=" + y);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                LoggerUtil.d(type, "拖拽的view离开监听的view时");
                break;
            case DragEvent.ACTION_DROP:
                LoggerUtil.d(type, "释放拖拽的view");
                releaseDrag(event);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                LoggerUtil.d(type, "结束拖拽");
                dragStarted(false);
                break;
        }
        // Returning true for ACTION_DRAG_STARTED is what lets Android deliver the later enter,
        // location, drop and end events to this view. The same return value reports a drop as
        // handled.
        return true;
    }

    /**
     * No-op by default. Subclasses override it to act on a drop inside this view.
     */
    public void releaseDrag(DragEvent event) {

    }

    /**
     * Called with true on ACTION_DRAG_STARTED and false on ACTION_DRAG_ENDED. Every view that
     * accepted the start gets both calls, not only the view that received the drop.
     */
    public abstract void dragStarted(boolean isDragStarted);
}
