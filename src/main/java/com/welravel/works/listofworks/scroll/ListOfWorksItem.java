/*
 * Wraps one work item for a scrolling list that tracks which row is active. getVisibilityPercents
 * reports how much of the row view is on screen. setActive and deactivate start and stop the
 * comment box fade and the task sound through the MediaPlayerManager passed in. Both use the
 * ListOfWorkViewHolder stored as the view's tag.
 */
package com.welravel.works.listofworks.scroll;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.welravel.baserecycleview.sliding.items.RecyclerItem;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworks.adapter.ListOfWorkViewHolder;

public class ListOfWorksItem implements RecyclerItem {
    private ObjectAnimator commentAnimator;
    private MediaPlayerManager mPlayerManager;
    private WorksBean.ContentBean data;
    /**
     * Every visibility check reuses this one Rect instead of allocating a new one on each scroll.
     */
    private final Rect mCurrentViewRect = new Rect();

    public ListOfWorksItem(MediaPlayerManager mPlayerManager, WorksBean.ContentBean data) {
        this.mPlayerManager = mPlayerManager;
        this.data = data;
    }

    public WorksBean.ContentBean getData() {
        return data;
    }

    @Override
    public int getVisibilityPercents(View itemView) {
        int percents = 100;
        itemView.getLocalVisibleRect(mCurrentViewRect);
        final int height = itemView.getHeight();

        // Uses integer math. With height 400, a clipped top of 100 gives 300*100/400 = 75, and a
        // visible bottom of 100 gives 100*100/400 = 25. A row clipped on neither side stays at
        // 100.
        if (viewHideInTop()) {
            //如果头部已经隐藏
            percents = (height - mCurrentViewRect.top) * 100 / height;
        } else if (viewHideInBottom(height)) {
            //如果底部已经隐藏
            percents = mCurrentViewRect.bottom * 100 / height;
        }
        return percents;
    }

    private boolean viewHideInBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    private boolean viewHideInTop() {
        return mCurrentViewRect.top > 0;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        ListOfWorkViewHolder holder = (ListOfWorkViewHolder) newActiveView.getTag();

        // Fades the comment box in from fully transparent over 2000 ms.
        commentAnimator = ObjectAnimator.ofFloat(holder.comment_edit, "alpha", 0f, 1f);
        commentAnimator.setDuration(2000);
        commentAnimator.start();
        holder.comment_edit.setVisibility(View.VISIBLE);


        // The holder becomes the listener before playback starts, so it receives this sound's
        // events. Nothing plays when the task has no sound.
        mPlayerManager.setOnPlayListener(holder);
        if (!TextUtils.isEmpty(data.getTaskSound())) {
            holder.setPlaySoundType(2);
            mPlayerManager.play(data.getTaskSound());
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        ListOfWorkViewHolder holder = (ListOfWorkViewHolder) currentView.getTag();

        if (mPlayerManager.isPlaying()) {
            holder.setPlaySoundType(2);
            mPlayerManager.stop();
        }
        // The animator is cleared only while it is still running, so a finished one stays
        // referenced until the next setActive.
        if (commentAnimator != null && commentAnimator.isRunning()) {
            commentAnimator.cancel();
            commentAnimator = null;
        }
        holder.comment_edit.setVisibility(View.GONE);
    }
}
