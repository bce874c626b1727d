/*
 * Binds each works-wall entry to a list row: the author's avatar, name, age and post time, the
 * work image or video frame, the like state, the author's voice note with its playback progress,
 * and a summary of teacher comments. Clicks are only forwarded to the OnItemOnclick listener given
 * to setOnItemClick. The adapter never changes an item's like, play or progress state itself; it
 * reads what the listener's owner stores on each item and redraws it when the row is bound again.
 * The current user's id, read once in the constructor, decides the own-work marker and the
 * voice-note title wording.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.DateUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.TimeUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.WorksWallBean;
import com.welravel.componentclassroom.ui.activity.WorkWallActivity;
import com.welravel.componentclassroom.widget.LikeAnimationView;

import java.util.Date;
import java.util.List;

public class WorkWallAdapter extends CommonAdapter<WorksWallBean.ContentBean> {
    private WorkWallActivity activity;
    private OnItemOnclick mOnItemOnclick;
    /**
     * Read once when the adapter is constructed, so a later change of the logged-in user is not
     * seen by this adapter instance.
     */
    private String userId;
    /**
     * Public switch used by showLikeOrNot: while true, rows show a static like or unlike icon;
     * once false, they run or cancel the like animation instead. Nothing in this class changes it.
     */
    public boolean isFirst = true;

    public WorkWallAdapter(WorkWallActivity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
        userId = UserManager.getInstance().getUserEntity().getId();
    }

    public void setOnItemClick(OnItemOnclick onItemClick) {
        mOnItemOnclick = onItemClick;
    }

    @Override
    protected void convert(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        // Returns before any view is touched, so a recycled row keeps whatever its previous bind
        // left in it.
        if (null == item) return;
        // Set again on every bind so a recycled row reports the item and position it currently
        // shows, not those it was first bound to.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemOnclick != null) {
                mOnItemOnclick.onItemClick(v, item, position);
            }
        });

        WorksWallBean.ContentBean.UserBean user = item.getUser();
        // The marker shows only on the first row, and only when that first entry was posted by the
        // current user. Both branches set visibility because rows are recycled.
        if (position == 0 && userId.equals(user.getUserId())) {
            holder.setVisible(R.id.iv_works_marks, true);
        } else {
            holder.setVisible(R.id.iv_works_marks, false);
        }
        ((RequestBuilder) Glide.with(activity)
             .load(user.getHead())
             .error(R.mipmap.public_icon_default_avatar))
             .apply(RequestOptions.circleCropTransform())
             .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_user_name, user.getUsername());
        holder.setText(R.id.tv_age, user.getAge());
        Date date = new Date();
        // ctime is parsed as milliseconds since the epoch; a missing or non-numeric value makes
        // parseLong throw a NumberFormatException and aborts the bind.
        date.setTime(Long.parseLong(item.getStudentCourseTask().getCtime()));

        // The pattern keeps month, day, hour and minute and drops the year.
        String formatDateTime = DateUtil.getFormatDateTime(date, "MM-dd HH:mm");
        holder.setText(R.id.tv_datetime, formatDateTime);
        setWorkShow(holder, item.getStudentCourseTask());
        showLikeOrNot(holder, item, position);
        playMyIdea(holder, item, position);
        playTeacherComments(holder, item, position);
    }

    /**
     * Picks one of three frames: video first frame, boxed image, or plain image. With an empty
     * image URL all three frames are hidden.
     */
    private void setWorkShow(ViewHolder holder, WorksWallBean.ContentBean.StudentCourseTaskBean task) {
        String imageUrl = task.getTaskImage();
        String taskImageBox = task.getTaskImageBox();
        String taskImageWidth = task.getTaskImageWidth();
        String taskImageHeight = task.getTaskImageHeight();

        if (TextUtils.isEmpty(imageUrl)) {
            holder.setVisible(R.id.rl_video_frame, false);
            holder.setVisible(R.id.rl_photo_complex, false);
            holder.setVisible(R.id.cl_original_frame, false);
            return;
        }
        // Without both dimensions the height can't be derived. The plain image is then loaded at
        // its own size in the plain frame, which is the only frame shown.
        if (TextUtils.isEmpty(taskImageWidth) || TextUtils.isEmpty(taskImageHeight)) {
            holder.setVisible(R.id.rl_video_frame, false);
            holder.setVisible(R.id.rl_photo_complex, false);
            holder.setVisible(R.id.cl_original_frame, true);
            Glide.with(activity)
                 .load(imageUrl)
                 .transition(DrawableTransitionOptions.withCrossFade())
                 .into((ImageView) holder.getView(R.id.iv_works_image));
            return;
        }

        // scale the image to the screen width, keeping its aspect ratio
        int width = Dimensions.getScreenWidth(activity);
        // The target height keeps the image's aspect ratio at full screen width. For example, a
        // screen width of 1080 with height "800" and width "600" gives 1080 * 1.333 = 1440. A
        // non-numeric string makes Float.valueOf throw, and a width of "0" divides to infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        int height = (int) (width * (Float.valueOf(taskImageHeight) / Float.valueOf(taskImageWidth)));

        // A video takes priority over both image frames, and the task image is shown as its first
        // frame at the computed size.
        if (!TextUtils.isEmpty(task.getTaskVideo())) {
            holder.setVisible(R.id.rl_photo_complex, false);
            holder.setVisible(R.id.cl_original_frame, false);
            holder.setVisible(R.id.rl_video_frame, true);
            Glide.with(activity)
                 .load(imageUrl)
                 .transition(DrawableTransitionOptions.withCrossFade())
                 .override(width, height)
                 .into((ImageView) holder.getView(R.id.iv_first_frame));
        } else {
            holder.setVisible(R.id.rl_video_frame, false);

            // The box image, when present, wins over the plain image. It is loaded from
            // taskImageBox but sized from the task image's own width and height.
            if (!TextUtils.isEmpty(taskImageBox)) {
                holder.setVisible(R.id.cl_original_frame, false);
                holder.setVisible(R.id.rl_photo_complex, true);
                Glide.with(activity)
                     .load(taskImageBox)
                     .transition(DrawableTransitionOptions.withCrossFade())
                     .override(width, height)
                     .into((ImageView) holder.getView(R.id.iv_complex_image));
            } else {
                holder.setVisible(R.id.rl_photo_complex, false);
                holder.setVisible(R.id.cl_original_frame, true);
                Glide.with(activity)
                     .load(imageUrl)
                     .transition(DrawableTransitionOptions.withCrossFade())
                     .override(width, height)
                     .into((ImageView) holder.getView(R.id.iv_works_image));
            }
        }
    }

    /**
     * The like icon's look depends on isFirst, not only on the item. While isFirst is true a
     * static icon is set; afterwards a liked item starts the animation and an unliked one cancels
     * it. A tap only calls likeOrNot, so the owner must update isLike and rebind the row to see a
     * change.
     */
    private void showLikeOrNot(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        LikeAnimationView ivAnimationLove = (LikeAnimationView) holder.getView(R.id.iv_works_love);
        if (item.isLike()) {
            if (isFirst) {
                ivAnimationLove.setImage(R.mipmap.room_icon_love);
            } else {
                ivAnimationLove.start();
            }
        } else {
            if (isFirst) {
                ivAnimationLove.setImage(R.mipmap.room_icon_unlove);
            } else {
                ivAnimationLove.cancel();
            }
        }

        holder.setOnClickListener(R.id.ll_works_love, v -> {
            if (mOnItemOnclick != null) {
                mOnItemOnclick.likeOrNot(item, position);
            }
        });
    }

    private void playMyIdea(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        WorksWallBean.ContentBean.StudentCourseTaskBean task = item.getStudentCourseTask();
        // The voice row is hidden when there is no sound URL or the length is negative; a length
        // of zero still shows it.
        if (TextUtils.isEmpty(task.getTaskSound()) || task.getTaskSoundSecond() < 0) {
            holder.setVisible(R.id.rl_my_idea, false);
            return;
        }
        holder.setVisible(R.id.rl_my_idea, true);
        // The same title template is filled with one of two strings, chosen by whether the entry's
        // author is the current user.
        if (userId.equals(item.getUser().getUserId())) {
            holder.setText(R.id.tv_works_title, String.format(activity.getString(R.string.room_listen_my_task_idea), activity.getString(R.string.public_mine)));
        } else {
            holder.setText(R.id.tv_works_title, String.format(activity.getString(R.string.room_listen_my_task_idea), activity.getString(R.string.room_ta_de)));
        }
        // The stored length is in seconds and is multiplied to milliseconds for format2MS; for
        // example, 75 seconds is passed as 75000.
        holder.setText(R.id.tv_total_progress, TimeUtil.format2MS(task.getTaskSoundSecond() * 1000));
        // Picks the icon from the play state the owner keeps on the item; this adapter never
        // changes that state.
        if (item.getPlayStatus()) {
            holder.setImageResource(R.id.iv_voice_status, R.mipmap.room_icon_voice_play);
        } else {
            holder.setImageResource(R.id.iv_voice_status, R.mipmap.room_icon_voice_pause);
        }
        SeekBar seekBar = (SeekBar) holder.getView(R.id.my_idea_seekbar);
        seekBar.setMax(item.getDuration());
        seekBar.setProgress(item.getProgress());
        // Max and progress come from the item. The bar is disabled, so it only shows progress and
        // cannot be dragged.
        seekBar.setEnabled(false);
        // The elapsed count goes to format2MS unconverted, unlike the total length above, which is
        // converted from seconds.
        holder.setText(R.id.tv_current_progress, TimeUtil.format2MS(item.getTimerCount()));
        holder.setOnClickListener(R.id.iv_voice_status, v -> {
            if (mOnItemOnclick != null) {
                mOnItemOnclick.playMyIdea(item, position);
            }
        });

    }

    private void playTeacherComments(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        List<WorksWallBean.ContentBean.StudentCourseTaskCommentBean> commentList = item.getStudentCourseTaskComment();
        // A null or empty comment list hides the whole teacher-voice block.
        if (commentList == null || commentList.size() <= 0) {
            holder.setVisible(R.id.ll_teacher_voice, false);
            return;
        }
        holder.setVisible(R.id.ll_teacher_voice, true);
        if (item.getCommentPlayStatus()) {
            // While a comment plays, the animated GIF is loaded with memory and disk caching
            // turned off; otherwise a static icon is set in the same view.
            Glide.with(activity).asGif().load(R.mipmap.room_play_audio).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.iv_play_comment));
        } else {
            holder.setImageResource(R.id.iv_play_comment, R.mipmap.room_icon_voice_three);
        }
        // The comment count fills the string resource's format argument.
        holder.setText(R.id.tv_teacher_comment, activity.getString(R.string.room_teacher_comment_wall, commentList.size()));
        // Only the first comment's length is shown, followed by two apostrophes; for example, 12
        // becomes "12''".
        holder.setText(R.id.tv_comment_length, commentList.get(0).getSoundCommentSecond() + "''");
        holder.setOnClickListener(R.id.ll_teacher_comment, view -> {
            if (mOnItemOnclick != null) {
                mOnItemOnclick.playTeacherComment(item, position);
            }
        });
    }

    /**
     * Callbacks for the row's four tap targets. Each receives the bound item and the position it
     * had when the row was last bound.
     */
    public interface OnItemOnclick {
        void onItemClick(View view, WorksWallBean.ContentBean item, int position);

        void likeOrNot(WorksWallBean.ContentBean item, int position);

        void playMyIdea(WorksWallBean.ContentBean item, int position);

        void playTeacherComment(WorksWallBean.ContentBean item, int position);
    }
}
