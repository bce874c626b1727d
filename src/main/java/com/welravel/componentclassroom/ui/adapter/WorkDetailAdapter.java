/*
 * Lists voice comments on a piece of work and shows each comment's length in seconds. While a
 * comment is marked as playing, its row shows an animated GIF in place of the static icon. Tapping
 * a row passes its position and comment to the OnItemOnclick listener.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.WorkWallDetailBean;

import java.util.List;

public class WorkDetailAdapter extends CommonAdapter<WorkWallDetailBean.StudentCourseTaskCommentBean> {

    private OnItemOnclick mOnItemOnclick;

    public WorkDetailAdapter(Context mContext, int layoutId, List<WorkWallDetailBean.StudentCourseTaskCommentBean> mDatas) {
        super(mContext, layoutId, mDatas);
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public WorkDetailAdapter setOnItemOnclick(OnItemOnclick mOnItemOnclick) {
        this.mOnItemOnclick = mOnItemOnclick;
        return this;
    }

    @Override
    protected void convert(ViewHolder holder, WorkWallDetailBean.StudentCourseTaskCommentBean mData, int position) {
        //语音评论时长
        holder.setText(R.id.tv_seconds, mData.getSoundCommentSecond() + "''");
        // Reset to the static image first, so a reused row that showed the GIF goes back to it
        // unless this comment is playing.
        holder.setImageResource(R.id.gif_listen_comment,R.mipmap.room_audio_db);
        boolean playState = mData.isPlayState();
        if (playState) {
            holder.setVisible(R.id.tv_listen_comment,false);
            // Memory and disk caching are both off, so the GIF is decoded afresh on each bind.
            Glide.with(mContext).asGif().load(R.mipmap.room_play_audio).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.gif_listen_comment));
        } else {
            holder.setVisible(R.id.tv_listen_comment,true);
        }

        // position is captured at bind time, so the listener gets the index this row had when it
        // was last bound.
        holder.getConvertView().setOnClickListener(view -> {
            if (mOnItemOnclick!=null){
                mOnItemOnclick.onItemclick(position,mData);
            }
        });
    }

    public interface OnItemOnclick{
            void onItemclick(int position, WorkWallDetailBean.StudentCourseTaskCommentBean bean);
    }
}
