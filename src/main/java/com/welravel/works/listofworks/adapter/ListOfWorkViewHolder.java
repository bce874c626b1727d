/*
 * Binds one work item in a RecyclerView list: the author's avatar and age/location line, the work
 * image or framed box image, up to two comments, the first teacher's voice comment, the like state
 * and liker avatars, and an "idea" sound button. bindData copies the item and the layout widths
 * into fields, then each bind helper reads those fields to fill its views. The holder also listens
 * to the shared MediaPlayerManager, and playSoundType decides whether its callbacks animate the
 * teacher-comment icon or the idea GIF. An idea sound paused partway is replayed by onResume and
 * resumed at the saved position in onPrepared.
 */
package com.welravel.works.listofworks.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.works.R;
import com.welravel.works.bean.CommentUserModelListBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.widget.SDAvatarListLayout;
import com.welravel.works.widget.SDCircleImageView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the views of one list row and acts as the listener for player events, so the player
 * callbacks below change only this row's views.
 */
public class ListOfWorkViewHolder
        extends RecyclerView.ViewHolder
        implements MediaPlayerManager.OnPlayWithOtherStatueListener {
    //音频播放器
    private MediaPlayerManager mPlayerManager;
    /**
     * These are instance fields, but each is final and set from a constant, so the switch
     * statements in the player callbacks can use them as case labels.
     */
    public final int PLAY_SOUND_COMMENT = 1;
    public final int PLAY_SOUND_IDEA = 2;

    /**
     * Chooses which views the player callbacks update. The click handlers set it just before they
     * start or stop playback, and setPlaySoundType can set it from outside.
     */
    private int playSoundType;

    private WorksBean.ContentBean data;
    /**
     * Starts at 0. bindData compares it with the new position to decide whether to hide
     * comment_edit, and bindDataToComment reads it to show that editor on the first row.
     */
    private int position;

    private Context mContext;
    public View view;
    /**
     * The three widths come from the caller on each bind and are the targets for the resize
     * helpers: the frame width, the inner image width and the box width.
     */
    private int mItemFrameWidth;
    private int mItemImageWidth;
    private int mItemWidth;

    private GifDrawable ideaGifDrawable;//灵感的gif过过渡

    //灵感声音动画是否播放完毕
    private boolean ideaIsDone;

    //灵感声音时常
    private int ideaDuration;
    /**
     * The idea playback position in milliseconds, saved by onPlayPause. onPrepared seeks to it and
     * then resets it to 0. The idea click handler also zeroes it, so a click always starts from
     * the beginning.
     */
    private int currentPosition;

    /**
     * Stored only by the image-size path of handleTaskImage that has no width or height.
     * bindDataToProduction clears it, so a size load started for an earlier item cannot resize
     * this recycled row later.
     */
    private SimpleTarget<Drawable> taskImageSizeTarget;//测量作品尺寸的请求


    public RelativeLayout rl_enter_detail;//作品详情
    public ImageView iv_error;//加载错误时显示
    public RelativeLayout iv_photo_frame;//作品背景
    public ImageView iv_front_taskimgebox;//作品 图片框
    public ImageView iv_works_img;//作品图片
    public RelativeLayout rl_works_img;//作品的所有布局
    public LinearLayout ll_linian;//理念
    public ImageView works_linian;
    public TextView tv_comment_length;
    public ImageView iv_play_comment;//评论 音频
    public ConstraintLayout ll_teacher_comment;//老师评论
    public ImageView stu_img;//学生头像
    public TextView teacher_bg;
    public TextView teacher_name;//老师名字
    public TextView stu_names;//学生名字
    public TextView stu_id;//学生年龄、地区
    public TextView likes_stu_tv;
    public RelativeLayout stu_bg;
    public TextView idea;//理念
    public SDAvatarListLayout like_avatar_layout;
    public GifImageView like;
    public ImageView share;//分享
    public ImageView likes;//点赞
    public ImageView comment;//评论
    public TextView tv_name;//名字
    public TextView comment_cont;//评论总数
    public LinearLayout comment_edit;
    public ImageView iv_like;
    public TextView send;//评论
    public TextView comment_item1;//评论1
    public TextView comment_item2;//评论2


    /**
     * Looks up every child view once. The context comes from the item view and is used for every
     * Glide request and resource lookup in the holder.
     */
    public ListOfWorkViewHolder(View itemView) {
        super(itemView);
        rl_enter_detail = itemView.findViewById(R.id.rl_enter_detail);
        iv_error = itemView.findViewById(R.id.iv_error);
        iv_photo_frame = itemView.findViewById(R.id.iv_photo_frame);
        iv_front_taskimgebox = itemView.findViewById(R.id.iv_front_taskimgebox);
        iv_works_img = itemView.findViewById(R.id.iv_works_img);
        ll_linian = itemView.findViewById(R.id.ll_linian);
        works_linian = itemView.findViewById(R.id.works_linian);
        tv_comment_length = itemView.findViewById(R.id.tv_comment_length);
        iv_play_comment = itemView.findViewById(R.id.iv_play_comment);
        ll_teacher_comment = itemView.findViewById(R.id.ll_teacher_comment);
        stu_img = itemView.findViewById(R.id.stu_img);
        teacher_bg = itemView.findViewById(R.id.teacher_bg);
        teacher_name = itemView.findViewById(R.id.teacher_name);
        stu_names = itemView.findViewById(R.id.stu_names);
        stu_id = itemView.findViewById(R.id.stu_id);
        likes_stu_tv = itemView.findViewById(R.id.likes_stu_tv);
        stu_bg = itemView.findViewById(R.id.stu_bg);
        idea = itemView.findViewById(R.id.idea);
        like_avatar_layout = itemView.findViewById(R.id.like_avatar_layout);
        like = itemView.findViewById(R.id.like);
        share = itemView.findViewById(R.id.share);
        likes = itemView.findViewById(R.id.likes);
        comment = itemView.findViewById(R.id.iv_comment);
        comment_cont = itemView.findViewById(R.id.comment_cont);
        comment_edit = itemView.findViewById(R.id.comment_edit);
        iv_like = itemView.findViewById(R.id.iv_like);
        send = itemView.findViewById(R.id.send);
        comment_item1 = itemView.findViewById(R.id.comment_item1);
        comment_item2 = itemView.findViewById(R.id.comment_item2);
        rl_works_img = itemView.findViewById(R.id.rl_works_img);
        view = itemView;
        mContext = itemView.getContext();
    }

    public void setPlaySoundType(int playSoundType) {
        this.playSoundType = playSoundType;
    }

    /**
     * The fields must be assigned before the helpers run, because every helper reads data,
     * position, the widths and mPlayerManager from fields rather than from parameters.
     */
    public void bindData(WorksBean.ContentBean data, int position, int mItemFrameWidth, int mItemImageWidth, int mItemWidth, MediaPlayerManager mPlayerManager) {
        // On a recycled holder, a position different from the last bind collapses the comment
        // editor. If the new position is 0, bindDataToComment shows it again straight away.
        if (this.position != position) {
            comment_edit.setVisibility(View.GONE);
        }
        this.data = data;
        this.position = position;
        this.mItemFrameWidth = mItemFrameWidth;
        this.mItemImageWidth = mItemImageWidth;
        this.mItemWidth = mItemWidth;
        this.mPlayerManager = mPlayerManager;
        bindDataToBasicInfo();
        bindDataToProduction();
        bindDataToComment();
        bindDataToLike();
        bindDataToIdea();
    }

    //理念数据
    private void bindDataToIdea() {
        // The idea button appears only when the item has a task sound URL. Otherwise the whole
        // idea area is set to GONE.
        if (!TextUtils.isEmpty(data.getTaskSound())) {
            ll_linian.setVisibility(View.VISIBLE);
            works_linian.setImageResource(R.mipmap.works_linian);
            // Each click stops the player if it is playing anything and marks the idea as done,
            // otherwise it plays the task sound from the start. The GIF animation starts later, in
            // onPrepared.
            ll_linian.setOnClickListener(v -> {
                playSoundType = PLAY_SOUND_IDEA;
                currentPosition = 0;
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.stop();
                    ideaIsDone = true;
                } else {
                    mPlayerManager.play(data.getTaskSound());
                }
            });
        } else {
            ll_linian.setVisibility(View.GONE);
        }
    }
    //基本信息
    private void bindDataToBasicInfo() {
        // Shows the default icon while the avatar loads and if it fails, then crops the image to a
        // circle.
        Glide.with(mContext)
                .load(data.getHead())
                .apply(RequestOptions.placeholderOf(R.mipmap.works_icon_mine))
                .error(R.mipmap.works_icon_mine)
                .circleCrop()
                .into(stu_img);
        stu_names.setText(data.getUsername());
        StringBuilder builder = new StringBuilder();
        // With no age, the line shows province then city joined with no separator. City is shown
        // only when province is non-empty.
        if (TextUtils.isEmpty(data.age)) {
            String str = TextUtils.isEmpty(data.province) ? "" : data.province + (TextUtils.isEmpty(data.city) ? "" : data.city);
            stu_id.setText(str);
        } else {
            // Keeps the age text up to and including the first "岁", so "7岁3个月" becomes "7岁". If
            // that character is missing, indexOf gives -1 and the result is an empty string.
            String ageStr = data.age.substring(0, data.age.indexOf("岁") + 1);
            // The " · " separator is added only when province or city is non-empty, so an age with
            // no location shows just the age.
            stu_id.setText(
                    builder.append(ageStr).append(TextUtils.isEmpty(data.province) && TextUtils.isEmpty(data.city) ? "" : " · ")
                            .append(TextUtils.isEmpty(data.province) ? "" : data.province).append(TextUtils.isEmpty(data.city) ? "" : data.city)
            );
        }
    }

    //点赞数据
    private void bindDataToLike() {
        // Only the string "0" shows the not-liked icon. Any other value, including null, shows the
        // liked icon.
        if ("0".equals(data.getLike())) {
            iv_like.setImageResource(R.mipmap.unzan);
        } else {
            iv_like.setImageResource(R.mipmap.zaned);
        }
        if (data.getLikeCount() != 0) {
            likes_stu_tv.setVisibility(View.VISIBLE);
            likes_stu_tv.setText("等" + data.getLikeCount() + "位小朋友喜欢");
        } else {
            likes_stu_tv.setVisibility(View.GONE);
        }
        List<WorksBean.ContentBean.WorksUserLikeListBean> worksUserLikeList = data.getWorksUserLikeList();
        // The avatars are filled through a listener on the layout rather than directly, and
        // nothing is set when the list is null.
        if (worksUserLikeList != null) {
            like_avatar_layout.setAvatarListListener(sDCircleImageViews -> {
                // At most three likers are used. Liker i goes into view 2 - i, so the first liker
                // lands in the last slot. This assumes the layout passes at least three image
                // views.
                List<WorksBean.ContentBean.WorksUserLikeListBean> tempLikeList = worksUserLikeList.size() > 3 ? worksUserLikeList.subList(0, 3) : worksUserLikeList;
                for (int i = 0; i < tempLikeList.size(); i++) {
                    sDCircleImageViews.get(3 - 1 - i).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(worksUserLikeList.get(i).getHead()).placeholder(R.mipmap.works_icon_mine)
                            .circleCrop()
                            .into(sDCircleImageViews.get(3 - 1 - i));
                }
            });
        }
    }

    /**
     * 评论部分
     */
    private void bindDataToComment() {
        List<CommentUserModelListBean> commentUserModelList = data.getCommentUserModelList();
        // The comment editor is forced visible on the first row, whatever the item contains.
        if (position == 0) {
            comment_edit.setVisibility(View.VISIBLE);
        }
        if (data.getCommentCount() > 0) {
            comment_cont.setVisibility(View.VISIBLE);
            comment_cont.setText("共" + data.getCommentCount() + "条评论");
        } else {
            comment_cont.setVisibility(View.GONE);
        }
        // With two or more comments, only the first two are shown. With one comment, the second
        // line is hidden. With a null or empty list, both lines are hidden.
        if (commentUserModelList != null && commentUserModelList.size() > 0) {
            if (commentUserModelList.size() >= 2) {
                comment_item1.setVisibility(View.VISIBLE);
                // Builds a small HTML string so that Html.fromHtml draws the username in black and
                // the comment text in grey, with spaces after the colon.
                String str1 = "<font color='#000000'>" + commentUserModelList.get(0).getUsername() + ":    </font><font color='#666666'>" + commentUserModelList.get(0).getWorksWordsContent() + "</font>";
                comment_item1.setText(Html.fromHtml(str1));
                comment_item2.setVisibility(View.VISIBLE);
                String str2 = "<font color='#000000'>" + commentUserModelList.get(1).getUsername() + ":    </font><font color='#666666'>" + commentUserModelList.get(1).getWorksWordsContent() + "</font>";
                comment_item2.setText(Html.fromHtml(str2));
            } else if (commentUserModelList.size() == 1) {
                comment_item1.setVisibility(View.VISIBLE);
                String str1 = "<font color='#000000'>" + commentUserModelList.get(0).getUsername() + ":    </font><font color='#666666'>" + commentUserModelList.get(0).getWorksWordsContent() + "</font>";
                comment_item1.setText(Html.fromHtml(str1));
                comment_item2.setVisibility(View.GONE);
            }
        } else {
            comment_item1.setVisibility(View.GONE);
            comment_item2.setVisibility(View.GONE);
        }

        // Only the first teacher comment is ever used. Its name and duration are shown, and
        // clicking the area plays its audio URL.
        if (data.getCommentTeacherModelList() == null || data.getCommentTeacherModelList().size() == 0) {
            teacher_name.setVisibility(View.GONE);
            teacher_bg.setVisibility(View.GONE);
            ll_teacher_comment.setVisibility(View.GONE);
        } else {
            teacher_name.setVisibility(View.VISIBLE);
            teacher_bg.setVisibility(View.VISIBLE);
            ll_teacher_comment.setVisibility(View.VISIBLE);
            teacher_name.setText(data.getCommentTeacherModelList().get(0).getUsername());
            // The duration is shown as the number of seconds followed by a double-quote mark, for
            // example 15".
            tv_comment_length.setText(data.getCommentTeacherModelList().get(0).getSoundCommentSecond() + "\"");
            ll_teacher_comment.setOnClickListener(v -> {
                playSoundType = PLAY_SOUND_COMMENT;
                // The click acts as a toggle on the shared player: if anything is playing it is
                // stopped, otherwise the teacher audio starts. The icon animation follows in
                // onPrepared.
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.stop();
                } else {
                    mPlayerManager.play(data.getCommentTeacherModelList().get(0).getWorksVideoContent());
                }
            });
        }

    }

    private void bindDataToProduction() {
        // Cancels the previous measuring request before starting new loads, so a late result
        // cannot resize this row for the wrong item.
        if (taskImageSizeTarget != null) {
            Glide.with(mContext).clear(taskImageSizeTarget);
            taskImageSizeTarget = null;
        }
        // A box image takes priority over a plain image. If both are empty, the image views keep
        // whatever state the previous bind left.
        if (!TextUtils.isEmpty(data.taskImageBox)) {
            handleTaskImageBox();
        } else if (!TextUtils.isEmpty(data.taskImage)) {
            handleTaskImage();
        }
    }

    private void handleTaskImage() {
        // Hides the box and error views and shows the image group, because a recycled holder may
        // have shown either of them for an earlier item.
        iv_front_taskimgebox.setVisibility(View.GONE);
        iv_error.setVisibility(View.GONE);
        rl_works_img.setVisibility(View.VISIBLE);

        String mUrl = getImageUrlWrapper(data.taskImage);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(mUrl)
                .placeholder(R.mipmap.works_small_bg)
                .error(R.mipmap.works_small_bg);

        // If either dimension is missing, a first load into a plain target only measures the
        // image. When it is ready, the views are resized from its intrinsic size and a second load
        // of the same URL fills iv_works_img.
        if (TextUtils.isEmpty(data.getTaskImageHeight()) || TextUtils.isEmpty(data.getTaskImageWidth())) {
            //没有返回 宽、高
            taskImageSizeTarget = requestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load hides the whole image group and shows the error view.
                    rl_works_img.setVisibility(View.GONE);
                    iv_error.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource != null) {
                        resizeHeightForTaskImage(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    }
                    Glide.with(mContext)
                            .load(mUrl)
                            .placeholder(R.mipmap.works_small_bg)
                            .error(R.mipmap.works_small_bg)
                            .into(iv_works_img);
                }
            });
        } else {
            //有返回 宽、高
            int width = 0;
            int height = 0;
            // This check always passes, because the outer condition has already excluded an empty
            // width or height. Integer.parseInt throws if either value is not a whole number.
            if (!TextUtils.isEmpty(data.getTaskImageWidth()) && !TextUtils.isEmpty(data.getTaskImageHeight())) {
                int taskImageWidth = Integer.parseInt(data.getTaskImageWidth());
                int taskImageHeight = Integer.parseInt(data.getTaskImageHeight());
                width = Dimensions.getScreenWidth(mContext);
                // Worked example: a 600x800 image on a 1080 px wide screen gives sp ≈ 1.33 and
                // height = 1440. That size is passed to override for both requests.
                float sp = (float) taskImageHeight / taskImageWidth;
                // The height keeps the image's aspect ratio at full screen width. A width of 0
                // makes sp infinite, and the cast then gives a very large int.
                height = (int) (width * sp);
            }
            // Copied into effectively-final locals so the anonymous target can pass the same size
            // to the second request.
            int finalWidth = width;
            int finalHeight = height;
            // This target is not kept in taskImageSizeTarget, so bindDataToProduction cannot
            // cancel it. When it succeeds, the same URL is loaded again into iv_works_img at the
            // same override size, and the views are not resized.
            requestBuilder.override(width, height).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    rl_works_img.setVisibility(View.GONE);
                    iv_error.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Glide.with(mContext)
                            .load(mUrl)
                            .placeholder(R.mipmap.works_small_bg)
                            .error(R.mipmap.works_small_bg)
                            .override(finalWidth, finalHeight)
                            .into(iv_works_img);
                }
            });

        }

    }

    /**
     * Shows only the box view, then runs a two-step load like handleTaskImage: a first load into a
     * plain target and, on success, a second load into iv_front_taskimgebox.
     */
    private void handleTaskImageBox() {
        iv_front_taskimgebox.setVisibility(View.VISIBLE);
        rl_works_img.setVisibility(View.GONE);
        iv_error.setVisibility(View.GONE);
        String mUrl = getImageUrlWrapper(data.taskImageBox);
        SimpleTarget<Drawable> simpleTarget;
        // With both dimensions known, the box is resized before loading, and the second load uses
        // a center crop with rounded corners. Without them, the box is resized on ready from the
        // drawable's intrinsic size, and only rounded corners are applied.
        if (!TextUtils.isEmpty(data.getTaskImageHeight()) && !TextUtils.isEmpty(data.getTaskImageWidth())) {

            resizeHeightForTaskImageBox(Integer.parseInt(data.getTaskImageWidth()), Integer.parseInt(data.getTaskImageHeight()));
            // The corner radius comes from the dp_4 dimension resource, read in pixels.
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_4)));
            simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed box load hides the box view and shows the error view. The image
                    // group was already hidden above.
                    iv_front_taskimgebox.setVisibility(View.GONE);
                    iv_error.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Glide.with(mContext)
                            .load(mUrl)
                            .placeholder(R.mipmap.works_small_bg)
                            .error(R.mipmap.works_small_bg)
                            .transform(multiTransformation)
                            .into(iv_front_taskimgebox);
                }
            };
        } else {
            simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    iv_front_taskimgebox.setVisibility(View.GONE);
                    iv_error.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resizeHeightForTaskImageBox(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    RoundedCorners roundedCorners = new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_4));
                    Glide.with(mContext)
                            .load(mUrl)
                            .placeholder(R.mipmap.works_small_bg)
                            .error(R.mipmap.works_small_bg)
                            .transform(roundedCorners)
                            .into(iv_front_taskimgebox);
                }
            };
        }

        // The first load goes into the chosen target. Its drawable is used only for sizing, and
        // the view is filled by the second request inside the target.
        Glide.with(mContext)
                .load(mUrl)
                .placeholder(R.mipmap.works_small_bg)
                .error(R.mipmap.works_small_bg)
                .into(simpleTarget);
    }

    /**
     * 拼接 url
     */
    private String getImageUrlWrapper(String url) {
        String mUrl;
        // Any existing query is dropped and replaced with a fixed width-800, quality-70 processing
        // query. For example, "a.jpg?v=2" becomes
        // "a.jpg?x-oss-process=image/resize,w_800/quality,q_70". A null url throws here.
        if (url.contains("?")) {
            mUrl = url.split("\\?")[0] + "?x-oss-process=image/resize,w_800/quality,q_70";
        } else {
            mUrl = url + "?x-oss-process=image/resize,w_800/quality,q_70";
        }
        return mUrl;
    }

    /**
     * 动态设置备选作品 的width、height
     */
    private void resizeHeightForTaskImageBox(int imageWidth, int imageHeight) {
        // The box is scaled to mItemWidth, and its height keeps the aspect ratio minus 2 px. For
        // example, an 800x600 image with mItemWidth 400 gives scale 2, a height of 298 and a width
        // of 400. This cast needs the box view to sit in a RelativeLayout.
        float scale = 1f * imageWidth / mItemWidth;
        ViewGroup.LayoutParams layoutParams = iv_front_taskimgebox.getLayoutParams();
        RelativeLayout.LayoutParams boxlayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        boxlayoutParams.height = (int) (imageHeight / scale) - 2;
        boxlayoutParams.width = mItemWidth;
        iv_front_taskimgebox.setLayoutParams(boxlayoutParams);
    }

    /**
     * 动态设置作品图片及其背景 的width、height
     */
    private void resizeHeightForTaskImage(int imageWidth, int imageHeight) {
        // The ratio is the image width over the inner image width. For example, a 1000x1500 image
        // with mItemImageWidth 500 gives scale 2, so the height is 750 minus UiUtils.dp2px(30),
        // and the width is 500 minus the same amount.
        float scale = 1f * imageWidth / mItemImageWidth;
        ViewGroup.LayoutParams layoutParams = iv_works_img.getLayoutParams();
        RelativeLayout.LayoutParams imagelayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        imagelayoutParams.height = (int) (imageHeight / scale) - UiUtils.dp2px(30);
        imagelayoutParams.width = mItemImageWidth - UiUtils.dp2px(30);
        iv_works_img.setLayoutParams(imagelayoutParams);

        // The frame behind the image is sized from the image's final height plus
        // SystemUtil.dp2px(mContext, 24), with the fixed frame width. It must run after the image
        // height is set above.
        ViewGroup.LayoutParams frameLayoutParams = iv_photo_frame.getLayoutParams();
        RelativeLayout.LayoutParams photolayoutParams = (RelativeLayout.LayoutParams) frameLayoutParams;
        photolayoutParams.height = imagelayoutParams.height + SystemUtil.dp2px(mContext, 24);
        photolayoutParams.width = mItemFrameWidth;
        iv_photo_frame.setLayoutParams(photolayoutParams);
    }

    @Override
    public void onPrepared() {
        //声音准备完毕
        switch (playSoundType) {
            case PLAY_SOUND_COMMENT:
                //说点啥
                Glide.with(mContext).asGif().load(R.mipmap.works_teacher_yuyin).into(iv_play_comment);
                break;
            case PLAY_SOUND_IDEA:
                //灵感
                Glide.with(mContext).asGif().load(R.mipmap.works_linian)
                        .into(new ImageViewTarget<GifDrawable>(works_linian) {
                            // Keeps the loaded GifDrawable in a field so the other callbacks can
                            // stop the idea animation later.
                            @Override
                            protected void setResource(@Nullable GifDrawable resource) {
                                ideaGifDrawable = resource;
                                setDrawable(ideaGifDrawable);
                            }

                            // Left empty, so this target does nothing on Glide's lifecycle start
                            // event instead of running ImageViewTarget's default handling.
                            @Override
                            public void onStart() {

                            }
                        });
                ideaIsDone = false;
                // Records the duration and seeks to the saved position, which is nonzero only when
                // playback was restarted by onResume after a pause. The position is then reset so
                // the next start begins at 0.
                ideaDuration = mPlayerManager.getPlayer().getDuration();
                mPlayerManager.getPlayer().seekTo(currentPosition);
                currentPosition = 0;
                break;
        }

    }

    @Override
    public void onPlayError() {
        //播放声音出错
        switch (playSoundType) {
            case PLAY_SOUND_COMMENT:
                //说点啥
                iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);
                break;
            case PLAY_SOUND_IDEA:
                //灵感
                if (ideaGifDrawable != null) {
                    ideaGifDrawable.stop();
                }
                // A failed idea sound counts as done, so onResume will not try to replay it.
                ideaIsDone = true;
                break;
        }

    }

    @Override
    public void onPlayCompleted() {
        //播放完毕
        switch (playSoundType) {
            case PLAY_SOUND_COMMENT:
                //说点啥
                iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);
                break;
            case PLAY_SOUND_IDEA:
                //灵感
                if (ideaGifDrawable != null) {
                    ideaGifDrawable.stop();
                }
                ideaIsDone = true;
                break;
        }

    }

    /**
     * Always resets both the comment icon and the idea GIF, whichever sound was playing, because
     * the player is shared between controls.
     */
    @Override
    public void onPlayPause() {
        //点击其他控件，暂停 共用变量
        //说点啥 暂停
        iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);
        //灵感 暂停
        if (ideaGifDrawable != null) {
            ideaGifDrawable.stop();
        }
        // Saves the position only when the idea is not already marked done. A position equal to
        // the full duration means playback had ended, so it is marked done and will not be
        // resumed.
        if (ideaIsDone) {
            return;
        }
        currentPosition = mPlayerManager.getPlayer().getCurrentPosition();
        if (ideaDuration == currentPosition) {
            ideaIsDone = true;
        } else {
            ideaIsDone = false;
        }

    }

    /**
     * This is not a player callback and must be called from outside. It replays the task sound
     * only while the idea is unfinished, and it relies on playSoundType still being
     * PLAY_SOUND_IDEA so that onPrepared seeks back to currentPosition.
     */
    public void onResume() {
        //还原
        if (!ideaIsDone) {
            //灵感
            mPlayerManager.play(data.getTaskSound());
        }

    }

    @Override
    public void onPlayStop() {
        //播放停止
        switch (playSoundType) {
            case PLAY_SOUND_COMMENT:
                //说点啥
                iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);
                break;
            // Stopping the idea only freezes the GIF here. The idea click handler is what sets
            // ideaIsDone after it calls stop.
            case PLAY_SOUND_IDEA:
                //灵感
                if (ideaGifDrawable != null) {
                    ideaGifDrawable.stop();
                }
                break;
        }
    }

    /**
     * Called when another playback is about to start, so both of this row's animations are reset
     * to their still state.
     */
    @Override
    public void onChangeListener() {
        //播放准备刚刚开始，原播放停止
        //清除其他的动效
        iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);
        if (ideaGifDrawable != null) {
            ideaGifDrawable.stop();
        }
    }
}
