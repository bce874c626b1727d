/*
 * Binds a two-column waterfall list of works to RecyclerView rows, sizing each picture from column
 * widths computed once in the constructor and the image's own aspect ratio. onBindViewHolder loads
 * the avatar and either a framed cover or a plain work image through Glide, then fills in the
 * name, the age and location line and the like state, and wires the tap handlers. A like tap calls
 * IZan when the user is logged in. Otherwise it opens the login screen and records the row in
 * mLastHolder, mLastPosition and mNeedCheckZan, so that confirmZan can replay the tap later. IZan
 * posts the like or cancel request, edits the bean in place, broadcasts it on RxBus and refreshes
 * the row at mLastPosition.
 */
package com.welravel.works.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.base.BaseApp;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.R;
import com.welravel.works.bean.WorkWallCommentBean;
import com.welravel.works.bean.WorksBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 瀑布流 adapter
 */
public class WorksListAdapter  extends RecyclerView.Adapter<WorksListAdapter.ViewHolder> {


    /**
     * Holds the caller's list by reference, not a copy. setData, addData, removeBean and IZan's
     * in-place bean edits all act on that same list.
     */
    public ArrayList<WorksBean.ContentBean> mDataList;
    public Context mContext;

    //条目宽度
    private int mItemWidth;
    //相框宽度
    private int mItemFrameWidth;
    //相框里边的图片宽度
    private int mItemImageWidth;

    /**
     * The row and position of a like tap made while logged out, kept so confirmZan can finish that
     * like after login.
     */
    private ViewHolder mLastHolder;
    /**
     * Also read by IZan's success callback, which refreshes the row at this position rather than a
     * position passed in.
     */
    private int mLastPosition;
    private boolean mNeedCheckZan;//登录返回后需要补做点赞
    /**
     * Optional; a null callback is skipped when a row is tapped.
     */
    private ItemOnClickInterface itemOnClickInterface;
    /**
     * Optional; receives both the row tap (onClickLike) and the like result (onClickZan).
     */
    private ItemOnClickLike mClickLike;

    public WorksListAdapter(Context context, ArrayList<WorksBean.ContentBean> list) {
        mDataList = list;
        mContext = context;

        // Example: with a 1080px screen at density 3, 15dp is 45px, so the item width is
        // (1080-45)/2 = 517. The frame width is 517-72 = 445, and the inner image width is 445-72
        // = 373.
        int wall = UiUtils.getScreenWidth(mContext);
        mItemWidth = (wall - SystemUtil.dp2px(mContext, 15))/2;
        mItemFrameWidth = mItemWidth - SystemUtil.dp2px(mContext, 24);
        mItemImageWidth = mItemFrameWidth - SystemUtil.dp2px(mContext, 24);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates each row without a parent; every row uses the same layout, whatever the
        // viewType.
        View view = LinearLayout.inflate(mContext, R.layout.item_works_list, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final WorksBean.ContentBean data = mDataList.get(position);

        // A null entry leaves the recycled row showing whatever it last displayed.
        if(data == null) {
            return;
        }

        // The avatar is cropped to a circle and falls back to the default mine icon while loading
        // and on error.
        RequestBuilder builder = Glide.with(mContext)
                .load(data.head)
                .apply(RequestOptions.placeholderOf(R.mipmap.works_icon_mine))
                .error(R.mipmap.works_icon_mine)
                .circleCrop();

        builder.into(holder.iv_avatar);

        // A non-empty taskImageBox takes priority: it shows a full-width framed image and hides
        // the plain image block. taskImage is used only when taskImageBox is empty.
        if (!TextUtils.isEmpty(data.taskImageBox)) {
            holder.iv_front_taskimgebox.setVisibility(View.VISIBLE);
            holder.iv_error.setVisibility(View.GONE);
            holder.rl_works_img.setVisibility(View.GONE);
            String url = "";
            // Drops any existing query before appending a resize to width 400 at quality 50, so
            // the image never carries two query strings. Example: "a.jpg?v=1" becomes
            // "a.jpg?x-oss-process=image/resize,w_400/quality,q_50".
            if(data.taskImageBox.contains("?")){
                url =  data.taskImageBox.split("\\?")[0] + "?x-oss-process=image/resize,w_" + "400/quality,q_" + "50";
            }else{
                url =  data.taskImageBox + "?x-oss-process=image/resize,w_" + "400/quality,q_" + "50";
            }

            // When the bean carries both dimensions, the view is sized before loading and Glide
            // center-crops into it. Both strings must parse as integers.
            if (!TextUtils.isEmpty(data.getTaskImageHeight()) && !TextUtils.isEmpty(data.getTaskImageWidth())) {
                resizeHeight2(holder,Integer.parseInt(data.getTaskImageWidth()),Integer.parseInt(data.getTaskImageHeight()));

                RequestBuilder builder3 = Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg)
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_4))));
                builder3.into(holder.iv_front_taskimgebox);
            }else {
                RequestBuilder builder2 = Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg)
                        .transform(new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_4)));
                // Without stored dimensions, a custom target waits for the decoded drawable and
                // sizes the view from its intrinsic width and height before showing it.
                builder2.into(new ViewTarget<ImageView, Drawable>(holder.iv_front_taskimgebox) {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        resizeHeight2(holder, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        holder.iv_front_taskimgebox.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the image view is hidden and the error view is shown in its
                        // place.
                        holder.iv_front_taskimgebox.setVisibility(View.GONE);
                        holder.iv_error.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (!TextUtils.isEmpty(data.taskImage)) {
            holder.iv_front_taskimgebox.setVisibility(View.GONE);
            holder.iv_error.setVisibility(View.GONE);
            holder.rl_works_img.setVisibility(View.VISIBLE);
            String url = "";
            if(data.taskImage.contains("?")){
                url =  data.taskImage.split("\\?")[0] + "?x-oss-process=image/resize,w_" + "400/quality,q_" + "50";
            }else{
                url =  data.taskImage + "?x-oss-process=image/resize,w_" + "400/quality,q_" + "50";
            }
            // Same two sizing paths as the framed branch, but resizeHeight also resizes the photo
            // frame, and no rounding or crop is applied.
            if (!TextUtils.isEmpty(data.getTaskImageHeight()) && !TextUtils.isEmpty(data.getTaskImageWidth())) {
                resizeHeight(holder,Integer.parseInt(data.getTaskImageWidth()),Integer.parseInt(data.getTaskImageHeight()));
                RequestBuilder builder3 = Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg);

                builder3.into(holder.iv_works_img);
            }else {
                RequestBuilder builder2 = Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg);
                builder2.into(new ViewTarget<ImageView, Drawable>(holder.iv_works_img) {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        resizeHeight(holder, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        holder.iv_works_img.setImageDrawable(resource);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Hides the whole plain image block, including the frame, not just the
                        // image view.
                        holder.rl_works_img.setVisibility(View.GONE);
                        holder.iv_error.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        holder.tv_name.setText(data.username);
        if(TextUtils.isEmpty(data.age)){
            holder.tv_age_location.setText(TextUtils.isEmpty(data.province)? "":data.province + (TextUtils.isEmpty(data.city) ? "" : data.city));
        }else{
            // Keeps the text up to and including "岁", e.g. "12岁3个月" becomes "12岁". If there is no
            // "岁", indexOf gives -1 and the age part is empty.
            String age = data.age.substring(0,data.age.indexOf("岁")+1);
            // Appends " · " and then province and city only when at least one of them is
            // non-empty, e.g. "12岁 · 浙江杭州".
            holder.tv_age_location.setText(age + ((TextUtils.isEmpty(data.province) && TextUtils.isEmpty(data.city))? "" : (" · " + (TextUtils.isEmpty(data.province)? "" : data.province) + (TextUtils.isEmpty(data.city) ? "" : data.city))));
        }

        holder.tv_zan.setText(checkZan(data.likeCount));

        // A tap on the row body fires both callbacks: the item-click listener with the bound
        // position and onClickLike with the bean.
        holder.rl_enter_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickInterface != null){
                    itemOnClickInterface.onItemClick(v,position);
                }
                if(mClickLike != null){
                    mClickLike.onClickLike(data);
                }
            }
        });

        // Only the exact string "0" means not liked; any other value, including null, shows the
        // liked icon.
        if("0".equals(data.like)){
            holder.iv_zan.setImageResource(R.mipmap.unzan);
        }else{
            holder.iv_zan.setImageResource(R.mipmap.zaned);
        }

        holder.ll_zan_wrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the like is deferred: the login screen is opened and the row is
                // stored for confirmZan instead of sending a request.
                if (!UserManager.getInstance().isLogin()) {
                    //跳转到登录
                    ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
                    mLastHolder = holder;
                    mLastPosition = position;
                    mNeedCheckZan = true;
                } else {
                    //已登录直接执行点赞
                    mLastPosition = position;
                    IZan(data, holder.iv_zan, holder.tv_zan);
                }
            }
        });

    }

    /**
     * Replays the deferred like only when the flag is set, the user is now logged in, the stored
     * position is still inside the list and a holder was stored. The flag is cleared only after a
     * replay, so a call made while still logged out keeps it pending.
     */
    public void confirmZan(){
        if(mNeedCheckZan && UserManager.getInstance().isLogin()
                && (mDataList != null) && mDataList.size() > mLastPosition
                && mLastHolder != null){

            IZan(mDataList.get(mLastPosition), mLastHolder.iv_zan, mLastHolder.tv_zan);
            mNeedCheckZan = false;
        }
    }

    /**
     * Caches the row's child views once per inflated row so that binding does no repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_works_img, iv_avatar, iv_zan, iv_photo_frame, iv_front_taskimgebox, iv_error;
        public TextView tv_name, tv_age_location, tv_zan;
        public RelativeLayout rl_enter_detail, rl_works_img;
        public LinearLayout ll_zan_wrap;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_works_img = itemView.findViewById(R.id.iv_works_img);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            // iv_photo_frame is resized only by resizeHeight, to sit around the plain work image.
            iv_photo_frame = itemView.findViewById(R.id.iv_photo_frame);
            iv_front_taskimgebox = itemView.findViewById(R.id.iv_front_taskimgebox);
            iv_error = itemView.findViewById(R.id.iv_error);
            ll_zan_wrap = itemView.findViewById(R.id.ll_zan_wrap);
            rl_enter_detail = itemView.findViewById(R.id.rl_enter_detail);
            rl_works_img = itemView.findViewById(R.id.rl_works_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_age_location = itemView.findViewById(R.id.tv_age_location);
            tv_zan = itemView.findViewById(R.id.tv_zan);
            view = itemView;
        }
    }

    public void setData(ArrayList<WorksBean.ContentBean> list) {
        mDataList = list;
        // Rebinds every row, since the new list can differ in any position.
        notifyDataSetChanged();
    }

    public void addData(ArrayList<WorksBean.ContentBean> list) {
        if(mDataList == null){
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(list);
        // Notifies only the appended range. Example: with 10 existing items and 5 added, the
        // insert starts at 15-5 = 10 with a count of 5.
        notifyItemRangeInserted(mDataList.size() - list.size(), list.size());
    }

    public List<WorksBean.ContentBean> getData() {
        return mDataList;
    }

    /**
     * 按图片比例调整作品图和相框的尺寸
     */
    private void resizeHeight(ViewHolder holder, int mWidth, int mHeight) {
        // Scales the source image to the inner image width while keeping its ratio. Example: an
        // 800x1200 image with a 373px width gives pic = 800/373 ≈ 2.145, a height of 1200/2.145 ≈
        // 559 and a frame of 559+72 = 631.
        float pic = mWidth * 1.0f / mItemImageWidth;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.iv_works_img.getLayoutParams();
        lp.height = (int) (mHeight/pic);
        lp.width = mItemImageWidth;
        holder.iv_works_img.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.iv_photo_frame.getLayoutParams();
        // The frame is 24dp taller than the image, matching the 24dp subtracted between the frame
        // and image widths in the constructor.
        lp2.height = lp.height + SystemUtil.dp2px(mContext, 24);
        lp2.width = mItemFrameWidth;
        holder.iv_photo_frame.setLayoutParams(lp2);
    }

    //按图片比例调整带框作品图的尺寸
    private void resizeHeight2(ViewHolder holder, int mWidth, int mHeight) {
        // Scales to the full item width. Example: an 800x1200 image at 517px gives pic ≈ 1.547 and
        // a height of (int)(1200/1.547) - 2 = 773.
        float pic = mWidth * 1.0f / mItemWidth;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.iv_front_taskimgebox.getLayoutParams();
        lp.height = (int) (mHeight/pic)-2;
        lp.width = mItemWidth;
        holder.iv_front_taskimgebox.setLayoutParams(lp);
    }


    public void IZan(WorksBean.ContentBean data, ImageView ivIcon, TextView tv_zan_num){
        String mURL = null;
        // The direction is fixed when the request is sent. The success handler compares it against
        // the bean's current state before applying any change.
        final boolean liking = "0".equals(data.like);
        if(liking){
            mURL = "ts/v2/teaching/student/like/task";
        }else{
            mURL = "ts/v2/teaching/student/like/task/cancel";
        }
        Map<String,Object> map = new HashMap<>();
        // Requires a logged-in user entity; callers reach this only after an isLogin check.
        map.put("studentId", UserManager.getInstance().getUserEntity().getId());
        map.put("taskId",data.id);
        RxNet.getInstance().post(mURL, map, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean t) {
                // A successful call with no body, or a reply to a request that started from a state
                // the flag no longer holds, only refreshes the row, and the bean is left unchanged.
                if(t == null || liking != "0".equals(data.like)){
                    notifyItemChanged(mLastPosition);
                    return;
                }
                // On a like, the bean's flag is set to "1", the count rises by one and the current
                // user is put at the front of the liker list, which is created if it is absent.
                if("0".equals(data.like)){
                    ToastUtils.show("点赞成功");
                    data.like = "1";
                    data.likeCount ++;
                    if(data.worksUserLikeList == null){
                        data.worksUserLikeList = new ArrayList<>();
                    }
                    WorksBean.ContentBean.WorksUserLikeListBean userLikeListBean = new WorksBean.ContentBean.WorksUserLikeListBean();
                    userLikeListBean.setHead(UserManager.getInstance().getUserHeadIcon());
                    userLikeListBean.setBearUserId(UserManager.getInstance().getUserEntity().getId());
                    userLikeListBean.setUsername(UserManager.getInstance().getUserEntity().getUsername());
                    data.worksUserLikeList.add(0,userLikeListBean);

                    // Broadcasts the edited bean under the "sendsuccess" tag on RxBus, in both the
                    // like and cancel branches.
                    RxBus.getDefault().post("sendsuccess",data);

                }else{
                    ToastUtils.show("取消点赞成功");
                    data.like = "0";
                    data.likeCount --;
                    if(data.worksUserLikeList != null && !data.worksUserLikeList.isEmpty()){
                        // Removes only the first liker entry whose user id matches the current
                        // user.
                        for (int i = 0; i < data.worksUserLikeList.size(); i++) {
                            if(UserManager.getInstance().getUserEntity().getId().equals(data.worksUserLikeList.get(i).getBearUserId())){
                                data.worksUserLikeList.remove(i);
                                break;
                            }
                        }
                    }
                    RxBus.getDefault().post("sendsuccess",data);
                }
                if(mClickLike != null){
                    // Passes true when the bean now holds "1", i.e. after a like, and false after
                    // a cancel.
                    mClickLike.onClickZan(data,data.like.equals("1"));
                }
                notifyItemChanged(mLastPosition);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // On failure the bean and the row are left unchanged; only the server message is
                // shown.
                Toast.makeText(mContext,errMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Formats the like count for the row. Zero or negative shows nothing, 1 to 99 shows the
     * number, and anything above shows "99+", e.g. 150 gives "99+".
     */
    private String checkZan(int likeCount) {
        String temp;
        if(likeCount <= 0){
            temp = "";
        }else if(likeCount <= 99){
            temp = String.valueOf(likeCount);
        }else{
            temp = "99+";
        }
        return temp;
    }


    public void removeBean(WorksBean.ContentBean contentBean) {
        // Removes by equality and rebinds every row, because the removed item's position is not
        // known here.
        mDataList.remove(contentBean);
        notifyDataSetChanged();
    }

    public interface ItemOnClickInterface{
        void onItemClick(View view,int position);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public void setItemOnClickLike(ItemOnClickLike click) {
        this.mClickLike = click;

    }

    public interface ItemOnClickLike{
        void onClickLike(WorksBean.ContentBean data);

        /**
         * 点赞或取消点赞成功后调用
         */
        void onClickZan(WorksBean.ContentBean data, boolean hasLiked);

    }

}
