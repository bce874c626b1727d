/*
 * Shows a RecyclerView of works and handles their comments and likes. Each row's bean comes from
 * mDataList and is bound through ListOfWorkViewHolder. Row clicks are forwarded to the
 * ItemOnClickInterface the host sets, except for sending a comment and liking, which the adapter
 * handles itself. Comment posts and like toggles go through RxNet. On success they change the
 * shared WorksBean.ContentBean in place, update that row's views directly and post the changed
 * bean on RxBus under "sendsuccess". Call setItemOnClickInterface before rows can be clicked,
 * because only the share click checks for a null interface.
 */
package com.welravel.works.listofworks.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.baserecycleview.sliding.calculator.RecyclerViewVisibilityCalculator;
import com.welravel.component.base.BaseApp;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.R;
import com.welravel.works.bean.CommentUserModelListBean;
import com.welravel.works.bean.WorkWallCommentBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworks.bean.SendCommentBean;
import com.welravel.works.listofworks.scroll.ListOfWorksItem;
import com.welravel.works.widget.SendMsgDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 作业列表的adapter
 */

public class ListOfWorksAdapter extends RecyclerView.Adapter<ListOfWorkViewHolder> {
    public Context mContext;
    /**
     * setData replaces this list as a whole, and getItemCount treats null as an empty list.
     */
    public List<ListOfWorksItem> mDataList;
    /**
     * 列表整体宽度
     */
    private final int mItemWidth;
    /**
     * Supplied by the host; setData clears its cache each time the list is swapped.
     */
    private RecyclerViewVisibilityCalculator mCalculator;
    private ItemOnClickInterface itemOnClickInterface;
    /**
     * Holds only the like entry created by the most recent successful like; each new like
     * overwrites it.
     */
    private WorksBean.ContentBean.WorksUserLikeListBean userLikeListBean;
    private MediaPlayerManager mPlayerManager;

    public interface ItemOnClickInterface {
        void onItemClick(View mView, WorksBean.ContentBean worksBean, int position, String worksId);

        void share(WorksBean.ContentBean worksBean);

        void onAvatarClick(int position, WorksBean.ContentBean worksBean);

    }


    private int mItemImageWidth;
    private int mItemFrameWidth;

    public ListOfWorksAdapter(List<ListOfWorksItem> dataList, MediaPlayerManager mPlayerManager, Context context, RecyclerViewVisibilityCalculator recyclerViewVisibilityCalculator) {
        this.mPlayerManager = mPlayerManager;
        mDataList = dataList;
        mContext = context;
        // Widths are derived once from the screen width. For example, on a 720px-wide screen where
        // dp2px(24) gives 48, the frame is 720 - 48 = 672 and the image is 672 - 48 = 624.
        mItemWidth = UiUtils.getScreenWidth(mContext);

        //item 大的背景frame
        mItemFrameWidth = mItemWidth - SystemUtil.dp2px(mContext, 24);
//        item大的背景frame内的图片宽度image
        mItemImageWidth = mItemFrameWidth - SystemUtil.dp2px(mContext, (12 + 12));//-12-12仅仅是作为item_view的资源差值


        mCalculator = recyclerViewVisibilityCalculator;

    }


    /**
     * Keeps only the holder most recently created; each onCreateViewHolder call overwrites it.
     */
    private ListOfWorkViewHolder viewHolder;

    /**
     * 创建 viewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ListOfWorkViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with a null root, so the item's root layout params are not resolved against
        // parent.
        View mView = LinearLayout.inflate(mContext, R.layout.works_listworks_item, null);
        viewHolder = new ListOfWorkViewHolder(mView);
        mView.setTag(viewHolder);

        return viewHolder;
    }

    /**
     * 设置item数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ListOfWorkViewHolder holder, int position) {
        // The listeners below capture this bean and position as they were at bind time. A click
        // therefore acts on the data the row had when it was last bound.
        WorksBean.ContentBean worksBean = mDataList.get(position).getData();
        holder.bindData(worksBean, position, mItemFrameWidth, mItemImageWidth, mItemWidth, mPlayerManager);

        holder.rl_enter_detail.setOnClickListener(v -> {
            itemOnClickInterface.onItemClick(holder.rl_enter_detail, worksBean, position, "");
        });
        holder.stu_img.setOnClickListener(v -> {
            itemOnClickInterface.onAvatarClick(position, worksBean);
        });

        holder.comment.setOnClickListener(v -> {
            itemOnClickInterface.onItemClick(holder.comment, worksBean, position, "");
        });
        holder.comment_cont.setOnClickListener(v -> {
            itemOnClickInterface.onItemClick(holder.comment_cont, worksBean, position, "");
        });
        holder.comment_item1.setOnClickListener(v -> {
            // The first like entry's worksId is passed on, or "" when there is no entry or that
            // id is empty.
            String worksId = (worksBean.getWorksUserLikeList() == null || worksBean.getWorksUserLikeList().isEmpty())
                    ? "" : worksBean.getWorksUserLikeList().get(0).getWorksId();
            // Both branches call the same method. The check only matters when the like entry's id
            // is null: it is turned into "", so the callback never receives null.
            if (!TextUtils.isEmpty(worksId)){
                itemOnClickInterface.onItemClick(holder.comment_item1, worksBean, position, worksId);
            }else {
                itemOnClickInterface.onItemClick(holder.comment_item1, worksBean, position, "");
            }

        });
        holder.comment_item2.setOnClickListener(v -> {
            itemOnClickInterface.onItemClick(holder.comment_item2, worksBean, position, "");
        });

        holder.send.setOnClickListener(v -> {


            // A logged-out user is sent to the login route. A logged-in user gets the dialog only
            // when mContext is an AppCompatActivity; otherwise the click does nothing.
            if (!UserManager.getInstance().isLogin()){
                ARouter.getInstance().build("/main/LoginActivity").navigation(mContext);
            }else {
                SendMsgDialog dialog = SendMsgDialog.newFragment();
                if (mContext instanceof AppCompatActivity) {
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "sendMsgDialog");
                    // The callback is attached after show and closes over this bind's bean,
                    // position and holder. The literal 1 is passed as workId, which postComment
                    // sends as worksCommentUserType.
                    dialog.setSendClickCallback(
                            sendMsg -> {
                                //发表评论
                                postComment(worksBean, 1, position, UserManager.getInstance().getLoginBean().getUser().getUsername(), holder, worksBean.id,
                                        UserManager.getInstance().getLoginBean().getUser().getId(), sendMsg);
                            }
                    );
                }
            }

        });

        holder.iv_like.setOnClickListener(v -> {
            // Connectivity is checked before login. When offline, the failure toast is shown and
            // no navigation happens, even for a logged-out user.
            if (NetWorkUtil.isNetworkAvailable(mContext)){

                if (!UserManager.getInstance().isLogin()){
                    ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
                }else {
                    IZan(worksBean, holder.iv_like, position, holder);
                }

            }else {
                ToastUtils.show("操作失败，请稍后重试");
            }

        });
        holder.share.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()){
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            }else {
                // Share is the only click that tolerates a missing interface.
                if (itemOnClickInterface != null)
                    itemOnClickInterface.share(worksBean);
            }

        });

    }


    /**
     * 评论
     *
     * @param worksBean
     * @param workId
     * @param position
     * @param username
     * @param holder
     * @param taskId
     * @param userID
     * @param sendMsg
     */
     final void postComment(WorksBean.ContentBean worksBean, int workId, int position, String username, ListOfWorkViewHolder holder, String taskId, String userID, String sendMsg) {
        // The server receives only taskId, the user type, userId and the text. The position and
        // username arguments are not sent.
        Map<String, Object> params = new HashMap();

        params.put("taskId", taskId);
        params.put("worksCommentUserType", workId);
        params.put("userId", userID);
        params.put("worksWordsContent", sendMsg);

        // On success, a local comment entry is built from the text and the current login name and
        // put at the front of the list. The count rises by one, so 4 becomes 5 and the label reads
        // "共5条评论".
        RxNet.getInstance().post("ts/v2/teaching/student/task/comment", params, SendCommentBean.class, new DefaultCallBack<SendCommentBean>() {
            @Override
            public void success(SendCommentBean model) {
                CommentUserModelListBean commentUserModelListBean = new CommentUserModelListBean();
                commentUserModelListBean.setWorksWordsContent(sendMsg);
                commentUserModelListBean.setUsername(UserManager.getInstance().getLoginBean().getUser().getUsername());

                // Created lazily so the first comment on a work with no list does not fail.
                if (worksBean.commentUserModelList == null) worksBean.commentUserModelList = new ArrayList<>();

                worksBean.commentUserModelList.add(0, commentUserModelListBean);
                worksBean.setCommentCount(worksBean.getCommentCount() + 1);
                holder.comment_cont.setVisibility(View.VISIBLE);
                holder.comment_cont.setText("共" + worksBean.getCommentCount() + "条评论");
                // Rebinds every row, not just this one, after the holder's label was already set
                // directly.
                notifyDataSetChanged();
                ToastUtils.show("评论成功");

                // Other subscribers receive the same bean instance that was just changed.
                RxBus.getDefault().post("sendsuccess", worksBean);

            }

            @Override
            public void failed(String errorCode, String msg) {
                // Shows the server's message; the bean and views are left unchanged.
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 设置列表数据
     *
     * @param dataList
     */
    public void setData(List<ListOfWorksItem> dataList) {
        // The calculator is cleared before the refresh, so visibility is recomputed against the
        // new list rather than cached rows from the old one.
        mDataList = dataList;
        //因为切换了数据，应该将滚动计算器的缓存清空
        mCalculator.clearAll();
        notifyDataSetChanged();
    }

    /**
     * 返回 当前数据
     *
     * @return
     */
    public List<ListOfWorksItem> getData() {
        // Returns the live list the adapter reads from, so changes to it affect the adapter.
        return mDataList;
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }


    /**
     * 点赞
     *
     * @param worksBean
     * @param imageView
     * @param position
     * @param holder
     */
    public void IZan(WorksBean.ContentBean worksBean, ImageView imageView, int position, ListOfWorkViewHolder holder) {

        // Captured when the request is sent. "0" selects the like endpoint; any other value, null
        // included, selects the cancel endpoint.
        final boolean liking = "0".equals(worksBean.like);
        String url = liking ? "ts/v2/teaching/student/like/task" : "ts/v2/teaching/student/like/task/cancel";
        Map<String, Object> params = new HashMap();
        params.put("studentId", UserManager.getInstance().getUserEntity().getId());
        params.put("taskId", worksBean.id);
        RxNet.getInstance().post(url, params, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean workWallCommentBean) {
                // A null reply changes nothing, and the state is flipped only after the server
                // answers. A reply whose request started from a state the flag no longer holds
                // changes nothing either.
                if (workWallCommentBean != null && liking == "0".equals(worksBean.like)) {
                    // The guard above ensures this branch agrees with liking.
                    if ("0".equals(worksBean.like)) {
                        worksBean.like = "1";
                        imageView.setImageResource(R.mipmap.zaned);

                        GifDrawable gifFromResource;
                        try {
                            // If the animation resource fails to load, the IOException is ignored
                            // and the like is still recorded below.
                            gifFromResource = new GifDrawable(mContext.getResources(), R.mipmap.test);
                            holder.like.setImageDrawable(gifFromResource);
                            gifFromResource.start();
                            gifFromResource.setLoopCount(1); // 一次
                        } catch (IOException e) {
                        }


                        userLikeListBean = new WorksBean.ContentBean.WorksUserLikeListBean();
                        if (worksBean.worksUserLikeList == null) {
                            worksBean.worksUserLikeList = new ArrayList<>();
                        }
                        userLikeListBean.setHead(UserManager.getInstance().getLoginBean().getUser().getHead());
                        userLikeListBean.setBearUserId(UserManager.getInstance().getUserEntity().getId());
                        userLikeListBean.setUsername(UserManager.getInstance().getUserEntity().getUsername());
                        // The current user is put at the front of the like list and the count
                        // rises by one. A count of 2 becomes 3, and the label reads "等3位小朋友喜欢".
                        worksBean.getWorksUserLikeList().add(0, userLikeListBean);
                        worksBean.setLikeCount(worksBean.getLikeCount() + 1);

                        holder.likes_stu_tv.setVisibility(View.VISIBLE);
                        holder.likes_stu_tv.setText("等" + worksBean.getLikeCount() + "位小朋友喜欢");


                        RxBus.getDefault().post("sendsuccess", worksBean);


                    } else {
                        worksBean.like = "0";
                        imageView.setImageResource(R.mipmap.unzan);

                        // Only the first entry whose bearUserId equals the current user id is
                        // removed. A null or empty list is skipped.
                        if (worksBean.getWorksUserLikeList() != null && !worksBean.getWorksUserLikeList().isEmpty()) {
                            for (int i = 0; i < worksBean.worksUserLikeList.size(); i++) {
                                String bearUserId = worksBean.getWorksUserLikeList().get(i).getBearUserId();
                                if (UserManager.getInstance().getUserEntity().getId().equals(bearUserId)) {
                                    worksBean.worksUserLikeList.remove(i);
                                    break;
                                }
                            }
                        }
                        // The count is never taken below 0, even when the user was not found in
                        // the list.
                        if (worksBean.getLikeCount() != 0) {
                            worksBean.setLikeCount(worksBean.getLikeCount() - 1);
                        }

                        // The label is hidden once no likes remain.
                        if (worksBean.getLikeCount() == 0) {
                            holder.likes_stu_tv.setVisibility(View.GONE);
                        } else {
                            holder.likes_stu_tv.setVisibility(View.VISIBLE);
                            holder.likes_stu_tv.setText("等" + worksBean.getLikeCount() + "位小朋友喜欢");
                        }


                        RxBus.getDefault().post("sendsuccess", worksBean);


                    }

                }
            }


            @Override
            public void failed(String errorCode, String msg) {
                // On failure the flag, list and count stay as they were, and a generic retry toast
                // is shown.
                ToastUtils.show("操作失败，请稍后重试");
            }
        });
    }
}
