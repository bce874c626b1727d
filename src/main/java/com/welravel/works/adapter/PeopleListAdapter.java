/*
 * Binds each works entry to a recycler row: its sound button, its image sized to the screen, its
 * date, its like and comment counts, the teacher's voice comment, the liker avatars and a like
 * toggle. A single MediaPlayerManager serves every row, so a tap on any play control while
 * anything is playing stops playback instead of starting new audio. Every callback that ends
 * playback resets that row's icon. A like tap sends a request to the server. Its reply flips the
 * item's like flag, edits its liker list and count, posts an RxBus event, rebinds all rows and
 * notifies the registered ItemOnClickInterface.
 */
package com.welravel.works.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.DateUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.R;
import com.welravel.works.bean.WorkWallCommentBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworksdetails.activity.ListOfWorksDetailsActivity;
import com.welravel.works.widget.SDAvatarListLayout;
import com.welravel.works.widget.SDCircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PeopleListAdapter extends CommonAdapter<WorksBean.ContentBean> {
     /**
      * Shared by every row, so one row's play or stop affects audio started from another.
      */
     private MediaPlayerManager mPlayerManager;
     /**
      * Public and read by position in every bind and click handler. convert reads it instead of
      * the bean argument, and IZan edits the items in place.
      */
     public List<WorksBean.ContentBean> mDataList;
     /**
      * Screen width minus the pixels dp2px gives for 30 dp. Assuming 1080 px and a scale where 30
      * dp is 90 px, this is 990. The frame is then 990 - 72 = 918 and the image 918 - 72 = 846.
      */
     private final int mItemWidth;
     private final int mItemFrameWidth;
     private final int mItemImageWidth;
    /**
     * Optional; told about each completed like toggle, with null meaning no one is notified.
     */
    private ItemOnClickInterface listener;
    /**
     * Holds the liker entry built by the most recent successful like.
     */
    private WorksBean.ContentBean.WorksUserLikeListBean userLikeListBean;

    public PeopleListAdapter(Context context, int layoutId, List<WorksBean.ContentBean> datas, MediaPlayerManager playerManager) {
        super(context, layoutId, datas);
        this.mPlayerManager = playerManager;
        this.mDataList = datas;
        mItemWidth = UiUtils.getScreenWidth(context) - SystemUtil.dp2px(context, 15 * 2);
        mItemFrameWidth = mItemWidth - SystemUtil.dp2px(context, 12 * 2);
        mItemImageWidth = mItemFrameWidth - SystemUtil.dp2px(context, 12 * 2);
    }

    @Override
    protected void convert(final ViewHolder holder, WorksBean.ContentBean bean, final int position) {
        // Taken from mDataList by position, so the data must stay in step with what the adapter
        // displays.
        final WorksBean.ContentBean contentBean = mDataList.get(position);
        if (!TextUtils.isEmpty(contentBean.getTaskSound())) {
            holder.setVisible(R.id.ll_linian, true);
            final ImageView view = holder.getView(R.id.works_linian);
            holder.getView(R.id.ll_linian).setOnClickListener(v -> {
                // Any playback, including audio started from another row, makes this tap a stop
                // rather than a new play.
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.stop();
                    view.setImageResource(R.mipmap.works_linian);
                }else {
                    Glide.with(mContext).asGif().load(R.mipmap.works_linian).into(view);
                    mPlayerManager.play(contentBean.getTaskSound());
                    // Set again on every play, so the callbacks refer to this row's icon. Change
                    // and prepare events are ignored.
                    mPlayerManager.setOnPlayListener(new MediaPlayerManager.OnPlayWithOtherStatueListener() {
                        @Override
                        public void onPlayPause() {
                            view.setImageResource(R.mipmap.works_linian);
                        }

                        @Override
                        public void onPlayStop() {
                            view.setImageResource(R.mipmap.works_linian);
                        }

                        @Override
                        public void onPlayError() {
                            view.setImageResource(R.mipmap.works_linian);
                        }

                        @Override
                        public void onPlayCompleted() {
                            view.setImageResource(R.mipmap.works_linian);
                        }

                        @Override
                        public void onChangeListener() {

                        }

                        @Override
                        public void onPrepared() {

                        }
                    });
                }
            });


        } else {
            holder.setVisible(R.id.ll_linian, false);
        }
        if (!TextUtils.isEmpty(contentBean.getTaskImageBox())) {
            //有新的尺寸坐标
            holder.setVisible(R.id.rl_works_old, false);
            holder.setVisible(R.id.iv_works_new, true);
            // Both size strings must be present. They must also be plain integers, or parseInt
            // throws a NumberFormatException.
            if (!TextUtils.isEmpty(contentBean.getTaskImageWidth()) && !TextUtils.isEmpty(contentBean.getTaskImageHeight())) {
                int width = Integer.parseInt(contentBean.getTaskImageWidth());
                int height = Integer.parseInt(contentBean.getTaskImageHeight());
                // Resizes the new-style image view to full item width while keeping the aspect
                // ratio.
                resizeHeight2(holder, width, height);
            }
            Glide.with(mContext).load(contentBean.getTaskImageBox())
                    .placeholder(R.mipmap.works_big_bg).centerCrop().into((ImageView) holder.getView(R.id.iv_works_new));

        } else {
            //没有新的尺寸坐标
            holder.setVisible(R.id.rl_works_old, true);
            holder.setVisible(R.id.iv_works_new, false);
            int width = 0;
            int height = 0;
            if (!TextUtils.isEmpty(contentBean.getTaskImageWidth()) && !TextUtils.isEmpty(contentBean.getTaskImageHeight())) {
                float heightS = 0f;
                width = Integer.parseInt(contentBean.getTaskImageWidth());
                height = Integer.parseInt(contentBean.getTaskImageHeight());
                int screenWidth = Dimensions.getScreenWidth(mContext);
                // heightS is height divided by width, and the new height is the screen width times
                // that ratio. With 800 x 400 on a 1080px screen, heightS is 0.5 and the height
                // becomes 540. When either dimension is missing, width and height stay 0.
                heightS = (float) height / (float) width;
                height = (int) (screenWidth * heightS);
                width = screenWidth;
            }
            Glide.with(mContext).load(contentBean.getTaskImage()).override(width, height)
                    .placeholder(R.mipmap.works_big_bg).into((ImageView) holder.getView(R.id.image));
        }


        Date date = new Date();
        // ctime is read as epoch milliseconds, because Date.setTime takes milliseconds. An empty
        // or non-numeric value throws here.
        date.setTime(Long.parseLong(contentBean.getCtime()));
        String time = DateUtil.getFormatDateTime(date, "yyyy/MM/dd");
        holder.setText(R.id.tvAcceptTime, time);
        int likeCount = contentBean.getLikeCount();
        // The count is shown inside the fixed phrase only when above zero. The same count feeds
        // the badge below.
        if (likeCount > 0) {
            holder.setVisible(R.id.tv_students_count, true);
            holder.setText(R.id.tv_students_count, String.format("等%d位小朋友喜欢", likeCount));
        } else {
            holder.setVisible(R.id.tv_students_count, false);
        }

        //点赞数
        int likeCount2 = contentBean.getLikeCount();
        if (likeCount2 > 0) {
            holder.setVisible(R.id.tv_like_count, true);
            // The badge caps at 99. A count of 99 shows "99", and 150 shows "99+".
            if (likeCount2 <= 99) {
                holder.setText(R.id.tv_like_count, String.valueOf(likeCount2));
            } else {
                holder.setText(R.id.tv_like_count, "99+");
            }
        } else {
            holder.setVisible(R.id.tv_like_count, false);

        }
        //评论数
        int commentCount = contentBean.getCommentCount();
        // Same cap as the like badge.
        if (commentCount > 0) {
            holder.setVisible(R.id.tv_comment_count, true);
            if (commentCount <= 99) {
                holder.setText(R.id.tv_comment_count, String.valueOf(commentCount));
            } else {
                holder.setText(R.id.tv_comment_count, "99+");
            }
        } else {
            holder.setVisible(R.id.tv_comment_count, false);
        }


        if (contentBean.getCommentTeacherModelList() != null && contentBean.getCommentTeacherModelList().size() > 0) {
            // Each pass writes to the same views, so the last teacher entry's name and sound
            // length are what stay shown. Whether the comment audio row is visible also follows
            // the last entry's content.
            for (int j = 0; j < contentBean.getCommentTeacherModelList().size(); j++) {
                WorksBean.ContentBean.CommentTeacherModelListBean bean2 = contentBean.getCommentTeacherModelList().get(j);
                holder.setVisible(R.id.ll_teacher, true);
                holder.setVisible(R.id.ll_teacher_comment, true);
                holder.setText(R.id.tv_teacher, bean2.getUsername());
                if (!TextUtils.isEmpty(bean2.getWorksVideoContent())) {
                    holder.setVisible(R.id.ll_teacher_comment, true);
                    holder.setText(R.id.tv_comment_length, bean2.getSoundCommentSecond());
                } else {
                    holder.setVisible(R.id.ll_teacher_comment, false);
                }
            }
        } else {
            holder.setVisible(R.id.ll_teacher, false);
            holder.setVisible(R.id.ll_teacher_comment, false);
        }
        // Attached on every bind, even when the comment row is hidden.
        holder.getView(R.id.ll_teacher_comment).setOnClickListener(v -> {
            final ImageView view1 = holder.getView(R.id.iv_play_comment);
            if (mPlayerManager.isPlaying()){
                mPlayerManager.stop();
                view1.setImageResource(R.mipmap.works_teacher_jing);
            }else {
                // Looked up again at click time and always plays the first teacher entry's
                // content.
                mPlayerManager.play(mDataList.get(position).getCommentTeacherModelList().get(0).getWorksVideoContent());
                Glide.with(mContext).asGif().load(R.mipmap.works_teacher_yuyin)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(view1);
                mPlayerManager.setOnPlayListener(new MediaPlayerManager.OnPlayWithOtherStatueListener() {
                    @Override
                    public void onPlayPause() {
                        view1.setImageResource(R.mipmap.works_teacher_jing);
                    }

                    @Override
                    public void onPlayStop() {
                        view1.setImageResource(R.mipmap.works_teacher_jing);
                    }

                    // An error leaves the animated icon in place, unlike the other ending
                    // callbacks.
                    @Override
                    public void onPlayError() {

                    }

                    @Override
                    public void onPlayCompleted() {
                        view1.setImageResource(R.mipmap.works_teacher_jing);
                    }

                    @Override
                    public void onChangeListener() {

                    }

                    @Override
                    public void onPrepared() {

                    }
                });
            }
        });

        //是否点过赞
        if ("0".equals(contentBean.like)) {
            //没有点过赞
            holder.setImageResource(R.id.iv_like, R.mipmap.unzan);
        } else {
            // Any value other than "0", including null, shows the liked image.
            holder.setImageResource(R.id.iv_like, R.mipmap.zaned);

        }
        // Opens the details screen with the item as an extra. Intent.putExtra needs the bean to be
        // Serializable or Parcelable.
        holder.setOnClickListener(R.id.rl_comment, v -> {
            Intent intent = new Intent(mContext, ListOfWorksDetailsActivity.class);
            intent.putExtra("bean", contentBean);
            mContext.startActivity(intent);
        });
        // A tap anywhere else on the row opens the same screen.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ListOfWorksDetailsActivity.class);
            intent.putExtra("bean", contentBean);
            mContext.startActivity(intent);
        });


        //点赞列表
        if (mDataList != null && contentBean.getWorksUserLikeList() != null) {
            // setView only runs when the item has a liker list.
            setView(holder, position);
        }
        holder.setOnClickListener(R.id.iv_like, v -> {
            // Guests are sent to the login route instead of starting a like request.
            if (!UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation(mContext);
            } else {
                GifImageView view2 = holder.getView(R.id.like);
                IZan(contentBean, holder.getView(R.id.iv_like), position, holder, view2);
            }
        });
    }

    /**
     * 点赞部分
     */
    private void setView(ViewHolder holder, final int position) {
        //点赞
        if (mDataList.get(position).getWorksUserLikeList() != null) {
            // Logs the liker count with the row position.
            LoggerUtil.e("gss", mDataList.get(position).getWorksUserLikeList().size() + "------" + position);
            SDAvatarListLayout avatarListLayout = holder.getView(R.id.like_avatar_layout);
            // The layout calls back with its avatar views. Filling depends on the liker list at
            // that moment.
            avatarListLayout.setAvatarListListener(new SDAvatarListLayout.ShowAvatarListener() {
                @Override
                public void showImageView(List<SDCircleImageView> listAvatars) {
                    List<WorksBean.ContentBean.WorksUserLikeListBean> list;
                    //超过三个点赞采取
                    if ((mDataList.get(position).getWorksUserLikeList().size() > 3)) {
                        // Only the first three likers are drawn.
                        list = mDataList.get(position).getWorksUserLikeList().subList(0, 3);
                    } else {
                        //少于等于三个点赞时候
                        list = mDataList.get(position).getWorksUserLikeList();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Filled from index 2 downward. The first liker goes in slot 2, the second
                        // in slot 1 and the third in slot 0, so the layout must supply at least
                        // three avatar views.
                        listAvatars.get(2 - i).setVisibility(View.VISIBLE);
                        Glide.with(mContext).
                                load(mDataList.get(position).getWorksUserLikeList().get(i).getHead())
                                .placeholder(R.mipmap.works_icon_mine)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(listAvatars.get(2 - i));
                    }

                }
            });
        }
    }

    /**
     * Sends a like or unlike request, chosen by the item's like flag, and applies the result to
     * the item, its row and its liker list only after the server replies.
     */
    private void IZan(WorksBean.ContentBean contentBean, ImageView iv_like, final int position, ViewHolder holder, final GifImageView view) {

        String cancelUrl = "";
        // Captured before the request so the reply can check that the flag has not changed in the
        // meantime.
        final boolean liking = "0".equals(contentBean.like);
        if (liking) {
            // A flag of "0" sends a like; any other value sends the cancel request.
            cancelUrl = "ts/v2/teaching/student/like/task";
        } else {
            cancelUrl = "ts/v2/teaching/student/like/task/cancel";
        }
        Map<String, Object> mapIZan = new HashMap<>();
        // Both requests send the same body: the logged-in student's id and the task id.
        mapIZan.put("studentId", UserManager.getInstance().getUserEntity().getId());
        mapIZan.put("taskId", contentBean.id);
        RxNet.getInstance().post(cancelUrl, mapIZan, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean data) {
                LoggerUtil.e("listener>>>>>>>>0000>>>>>>>");
                // A reply to a request that started from a state the flag no longer holds changes nothing.
                if (liking != "0".equals(contentBean.like)) return;
                // A null reply skips every state change, but rows are still rebound and the
                // listener is still called.
                if (data != null) {
                    if ("0".equals(contentBean.like)) {
                        contentBean.like = "1";
                        iv_like.setImageResource(R.mipmap.zaned);
                        userLikeListBean = new WorksBean.ContentBean.WorksUserLikeListBean();
                        // Creates the liker list if it is absent so the new entry can be inserted.
                        if (mDataList.get(position).worksUserLikeList == null) {
                            mDataList.get(position).worksUserLikeList = new ArrayList<>();
                        }
                        // Plays the like animation once on the row's GIF view. An IOException only
                        // skips the animation; the like is still recorded.
                        try {
                            GifDrawable fistdrawable = new GifDrawable(mContext.getResources(), R.mipmap.test);
                            GifImageView view1 = holder.getView(R.id.like);
                            view1.setImageDrawable(fistdrawable);
                            fistdrawable.start();
                            fistdrawable.setLoopCount(1);
                        } catch (IOException e) {

                        }
                        userLikeListBean.setHead(UserManager.getInstance().getLoginBean().getUser().getHead());
                        userLikeListBean.setBearUserId(UserManager.getInstance().getUserEntity().getId());
                        userLikeListBean.setUsername(UserManager.getInstance().getUserEntity().getUsername());
                        // The current user is put at the front, so they show first among the
                        // avatars.
                        mDataList.get(position).getWorksUserLikeList().add(0, userLikeListBean);
                        contentBean.setLikeCount(contentBean.getLikeCount() + 1);
                        holder.setVisible(R.id.tv_students_count, true);
                        holder.setText(R.id.tv_students_count, "等" + contentBean.getLikeCount() + "位小朋友喜欢");
                        // The same event name is posted for both like and unlike, carrying the
                        // updated item.
                        RxBus.getDefault().post("sendsuccess", mDataList.get(position));
                    } else {
                        contentBean.like = "0";
                        iv_like.setImageResource(R.mipmap.unzan);
                        if (mDataList.get(position).getWorksUserLikeList() != null && !mDataList.get(position).getWorksUserLikeList().isEmpty()) {
                            // Removes only the first entry whose bearUserId equals the current
                            // user's id.
                            for (int i = 0; i < mDataList.get(position).worksUserLikeList.size(); i++) {
                                String id = mDataList.get(position).getWorksUserLikeList().get(i).getBearUserId();
                                if (UserManager.getInstance().getUserEntity().getId().equals(id)) {
                                    mDataList.get(position).worksUserLikeList.remove(i);
                                    break;
                                }
                            }
                        }
                        // The count never goes below zero. From 1 it becomes 0, which hides the
                        // phrase.
                        if (contentBean.getLikeCount() != 0) {
                            contentBean.setLikeCount(contentBean.getLikeCount() - 1);
                        }
                        if (contentBean.getLikeCount() == 0) {
                            holder.setVisible(R.id.tv_students_count, false);
                        } else {
                            holder.setVisible(R.id.tv_students_count, true);
                            holder.setText(R.id.tv_students_count, "等" + contentBean.getLikeCount() + "位小朋友喜欢");
                        }

                        RxBus.getDefault().post("sendsuccess", mDataList.get(position));
                    }

                }
                // Rebinds every row, which redraws the icons, counts and avatars from the updated
                // list.
                notifyDataSetChanged();

                if (listener != null) {
                    LoggerUtil.e("listener>>>>>>>>>>>>>>>");
                    // isAdd is true when the flag is now "1", meaning a like was just added.
                    listener.onItemClick(mDataList.get(position), contentBean.like.equals("1"));
                }
            }

            @Override
            public void failed(String code, String message) {
                // On failure only a toast is shown, and the like flag and counts stay as they
                // were.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Scales the old-style image to mItemImageWidth, keeping its aspect ratio, then sizes the
     * frame to wrap it. With mItemImageWidth 846, a 1692 x 1000 image gives a ratio of 2 and a
     * height of 500. The frame is then 500 plus the pixels for 24 dp.
     */
    private void resizeHeight(ViewHolder holder, int width, int height) {
        float ratio = width * 1f / mItemImageWidth;
        ImageView imageView = holder.getView(R.id.image);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageLayoutParams.height = (int) (height / ratio);
        imageLayoutParams.width = mItemImageWidth;
        imageView.setLayoutParams(imageLayoutParams);
        RelativeLayout viewById = holder.getView(R.id.iv_photo_frame);
        RelativeLayout.LayoutParams viewByIdLayoutParams = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
        viewByIdLayoutParams.height = imageLayoutParams.height + SystemUtil.dp2px(mContext, 12 * 2);
        viewByIdLayoutParams.width = mItemFrameWidth;
        viewById.setLayoutParams(viewByIdLayoutParams);
    }

    /**
     * Same scaling against mItemWidth, minus 2 px. With mItemWidth 990 and a 1980 x 1200 image,
     * the ratio is 2, so the height is 600 - 2 = 598.
     */
    private void resizeHeight2(ViewHolder holder, int width, int height) {
        float ratio = width * 1f / mItemWidth;
        ImageView imageView = holder.getView(R.id.iv_works_new);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageLayoutParams.height = (int) (height / ratio) - 2;
        imageLayoutParams.width = mItemWidth;
        imageView.setLayoutParams(imageLayoutParams);
    }

    /**
     * 加载更多，追加数据
     * @param list 追加的数据
     */
    public void addData(ArrayList<WorksBean.ContentBean> list) {
        // A null backing list is replaced, but the list argument itself must be non-null.
        if (mDataList == null) mDataList = new ArrayList<>();
        mDataList.addAll(list);
        // Announces only the appended range. With 10 existing items and 5 added, it inserts 5
        // items starting at index 10.
        notifyItemRangeInserted(mDataList.size() - list.size(), list.size());
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setItemOnClickInterface(ItemOnClickInterface listener) {
        this.listener = listener;
    }

    public interface ItemOnClickInterface {
        /**
         * Gets the updated item and whether the latest toggle added a like.
         */
        void onItemClick(WorksBean.ContentBean data, boolean isAdd);
    }
}
