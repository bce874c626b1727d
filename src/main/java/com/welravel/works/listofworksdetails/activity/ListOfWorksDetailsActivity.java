package com.welravel.works.listofworksdetails.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.base.BaseApp;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.Base64Object;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.GsonUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.bean.ShareBean;
import com.welravel.works.bean.WorkWallCommentBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworks.activity.ViewImageActivity;
import com.welravel.works.listofworks.bean.SendCommentBean;
import com.welravel.works.listofworksdetails.adapter.ListOfWorksDetailsAdapter;
import com.welravel.works.listofworksdetails.bean.ListOfWorksDetailsBean;
import com.welravel.works.listofworksdetails.bean.ListOfWorksTeacherBean;
import com.welravel.works.listofworksdetails.persenter.ListOfWorksDetailsPersenter;
import com.welravel.works.mvp.manager.ListOfWorksDetailsActivityMvpManager;
import com.welravel.works.mvp.manager.WorksListFragmentMvpManager;
import com.welravel.works.mvp.presenter.IListOfWorksDetailsPersenter;
import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.mycenter.MyHomePageActivity;
import com.welravel.works.widget.MyListview;
import com.welravel.works.widget.SDAvatarListLayout;
import com.welravel.works.widget.SDCircleImageView;
import com.welravel.works.widget.SendMsgDialog;
import com.welravel.works.widget.ShareUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 作业详情页
 */
//如果需要持有Presenter实例——>presenters参数中包含ListOfWorksDetailsPersenter.class
@MVP_V(key = "ListOfWorksDetailsActivity", packaged = "com.welravel.works.mvp", presenters = ListOfWorksDetailsPersenter.class)
public class ListOfWorksDetailsActivity extends BaseActivity {
    /**
     * Page index the comment list starts from; mCurrentPage begins here and each successful
     * refresh with content or load-more adds one, so the first request asks for page 0 and the
     * first load-more for page 1.
     */
    public static final int START_PAGE_NUMBER = 0;
    @BindView(R2.id.al_works_listdetails_pull_refresh_root)
    SmartRefreshLayout srl_sub_list;
    @BindView(R2.id.net_error)
    TextView netError;
    @BindView(R2.id.stu_name)
    TextView stuName;
    @BindView(R2.id.stu_id)
    TextView stuId;
    @BindView(R2.id.stu_img)
    ImageView stuImg;
    @BindView(R2.id.share)
    ImageView share;
    @BindView(R2.id.iv_works_img)
    ImageView iv_works_img;
    @BindView(R2.id.iv_like)
    ImageView iv_like;
    @BindView(R2.id.iv_front_taskimgebox)
    ImageView iv_front_taskimgebox;
    @BindView(R2.id.iv_play_comment)
    ImageView iv_play_comment;
    @BindView(R2.id.idea)
    TextView idea;
    @BindView(R2.id.works_listdetails)
    MyListview recycleView;//作业详情寄放处
    //点赞的人数/头像
    @BindView(R2.id.like_avatar_layout)
    SDAvatarListLayout like_avatar_layout;
    private int conut;//点赞人数
    @BindView(R2.id.teacherView)
    ConstraintLayout teacherView;
    @BindView(R2.id.stu_bg)
    RelativeLayout stu_bg;
    @BindView(R2.id.rl_like)
    RelativeLayout rl_like;
    @BindView(R2.id.tv_comment_length)
    TextView tv_comment_length;
    @BindView(R2.id.ll_linian)
    LinearLayout ll_linian;
    @BindView(R2.id.iv_works_linian)
    ImageView works_linian;
    @BindView(R2.id.comment_cont)
    TextView commentCont;
    @BindView(R2.id.ll_teacher_comment)
    ConstraintLayout ll_teacher_comment;
    //点赞学生姓名
    @BindView(R2.id.stu_like)
    TextView likesStuTv;
    @BindView(2131493853)
    ConstraintLayout te;
    @BindView(R2.id.teacher_image)
    ImageView teacherImage;
    @BindView(R2.id.teacher_name)
    TextView teacherName;
    @BindView(R2.id.teacher_bg)
    TextView teacherBg;
    @BindView(2131493859)
    NestedScrollView test;
    @BindView(R2.id.likeb)
    GifImageView likeb;
    @BindView(R2.id.iv_photo_frame)
    RelativeLayout iv_photo_frame;
    @BindView(R2.id.worksRelativelayout)
    RelativeLayout worksRelativelayout;
    /**
     * List backing the comment adapter: replaced by refreshDataSuccess, refilled by
     * updateDataInList1 and prepended to by postComment. It is null until one of those runs, so
     * writers create it on demand.
     */
    private ArrayList<ListOfWorksDetailsBean.ContentBean> commentList;
    /**
     * Inflated by shareData and never attached to the window; setImage measures it unconstrained
     * and draws it to a bitmap, so it must exist before share info comes back.
     */
    private View mView;//截图的总view
    /**
     * Widths derived in initView from the screen width: the frame is 24dp narrower than the screen
     * and the image 24dp narrower again; on a 1080px screen at density 3 this gives 1080, 1008 and
     * 936 px.
     */
    private int mItemFrameWidth;
    private int mItemWidth;
    private int mItemImageWidth;//图片宽
    private String head;
    private String username;
    private String taskId;
    private boolean isteacherexist = false;
    /**
     * The work being shown. The like and comment handlers change its like flag, liker list and
     * counts in place and post it over RxBus; the back button posts it as "likesuccess".
     */
    private WorksBean.ContentBean bean;
    /**
     * Set by the "worksid" RxBus topic; updateDataInList1 ignores a comment refresh unless this
     * equals the shown work's id. Not to be confused with worksid below, which comes from the
     * intent.
     */
    private String worksId;
    /**
     * Subscriptions made in initData. mUpdateDataDispo also serves as the marker that stops
     * initData from registering again on later onResume calls; all three are unregistered in
     * onDestroy.
     */
    private Disposable mUpdateDataDispo;
    private Disposable mRefreshCommentDispo;
    private Disposable mWorksIdDispo;
    private IListOfWorksDetailsPersenter mPresenter;
    /**
     * Next comment page to request; advanced only by a refresh that returned content or by a
     * successful load-more, so a failed load-more retries the same page.
     */
    private int mCurrentPage = START_PAGE_NUMBER;
    /**
     * Server's total comment count from the last refresh, kept as a string; updateDataInList1
     * parses it to work out the new total after a local change.
     */
    private String mTotalElements;
    private String mTaskImageBox;
    private String mTaskImage;
    /**
     * Works id from the intent; initLaction scrolls the list to the comment whose works id matches
     * it.
     */
    private String worksid;
    private IWorksListPresenter mSharePresenter;
    /**
     * Total shown in the comment header after updateDataInList1 rebuilds the list.
     */
    private int mNewTotalElements;
    /**
     * Every comment loaded by refresh and load-more, in arrival order; its size is taken as the
     * number of server comments already on screen.
     */
    ArrayList<ListOfWorksDetailsBean.ContentBean> mAllList = new ArrayList<>();
    private String sendComment;
    private MediaPlayerManager playerManager;
    /**
     * Written by the work-sound playback handlers: true from a play click until playback completes
     * or a click stops it.
     */
    boolean isNeedPlay;
    private ListOfWorksDetailsAdapter listOfWorksAdapter;//作业详情adapter
    private ImageView mIv_code;//二维码

    private GestureDetector mGestureDetector;

    @Override
    public int initLayoutResId() {
        return R.layout.activity_list_of_works_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Lets the swipe-back gesture be tracked from anywhere on the screen, not only from the
        // left edge.
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(false);

        // The detector fed by dispatchTouchEvent and onTouchEvent; its listener opens the
        // student's home page on a leftward fling.
        mGestureDetector = new GestureDetector(this, new MyGestureListener());

        initslide();
        // Presenter for the comment pages; its results come back through refreshDataSuccess,
        // loadMoreDataSuccess, noMoreData and the fail callbacks.
        mPresenter = ListOfWorksDetailsActivityMvpManager.createListOfWorksDetailsPersenterDelegate(this);

        // Second presenter, used only to fetch share info; it answers through getShareInfoSuccess
        // and getShareInfoFailed.
        mSharePresenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);
        mItemWidth = UiUtils.getScreenWidth(mContext);
        mItemFrameWidth = mItemWidth - SystemUtil.dp2px(mContext, 24);
        mItemImageWidth = mItemFrameWidth - SystemUtil.dp2px(mContext, 24);
        /**
         * 语音初始化
         */
        playerManager = new MediaPlayerManager();
        //获取上级页面的列表项被点击的item数据
        bean = getIntent().getParcelableExtra("bean");
        // Read before the adapter is built so that initLaction can later match comments against
        // it.
        worksid = getIntent().getStringExtra("worksid");
        // Built over commentList, which has not been assigned yet here; refreshDataSuccess later
        // hands the adapter real data through setData.
        listOfWorksAdapter = new ListOfWorksDetailsAdapter(this, commentList);
        // Broadcasts this work's id on "worksid"; the subscriber set up in initData stores it in
        // worksId, which updateDataInList1 compares with bean's id.
        RxBus.getDefault().post("worksid", bean.id);
        if (bean != null) {
            taskId = bean.getId();
            //初始化item数据的显示
            initViewData(bean);
            // Requests the first comment page; the header is already filled from the intent data,
            // so only the comments wait on the network.
            mPresenter.getRefreshData(bean.id, mCurrentPage, "");
            // The teacher block is shown only when at least one teacher comment exists, and
            // isAddTeacher reads only the first entry.
            if (bean.commentTeacherModelList != null && bean.commentTeacherModelList.size() != 0) {
                isAddTeacher();
            } else {
                teacherView.setVisibility(View.GONE);
            }
        }
        //初始化控件的点击事件
        initClick();
        //找到分享需要的图片和二维码
        shareData(bean);
        //初始化下拉刷新条件
        initRefreshLayout();
    }

    /**
     * 获取数据
     */
    public void initData() {
        //接收刷新数据的监听
        if (mUpdateDataDispo != null) {
            // Makes registration idempotent, since onResume calls this every time the screen comes
            // back.
            return;
        }
        // "sendsuccess" carries an updated work bean; the like and comment handlers here post it
        // too, so this keeps the header in step with changes made on any screen.
        mUpdateDataDispo = RxBus.getDefault().register("sendsuccess", WorksBean.ContentBean.class,
                AndroidSchedulers.mainThread()).subscribe(s -> updateDataInList(s));
        // "refreshcomment" carries the whole comment list as JSON; postComment posts one after a
        // comment is sent.
        mRefreshCommentDispo = RxBus.getDefault().register("refreshcomment", String.class,
                AndroidSchedulers.mainThread()).subscribe(s -> {
            LoggerUtil.e("listDetail ====");
            List<ListOfWorksDetailsBean.ContentBean> json = GsonUtil.jsonToList(ListOfWorksDetailsBean.ContentBean.class, s);
            updateDataInList1(json);
        });
        mWorksIdDispo = RxBus.getDefault().register("worksid", String.class,
                AndroidSchedulers.mainThread()).subscribe(json -> worksId = json);
    }

    /**
     * 刷新评论列表
     */
    private void updateDataInList1(List<ListOfWorksDetailsBean.ContentBean> newList) {
        // Drops refreshes meant for another work, judged by the latest "worksid" broadcast.
        if (!bean.getId().equals(worksId)) {
            return;
        }
        // The adapter's current list is emptied and refilled with newList only to count its size
        // for the total below.
        List<ListOfWorksDetailsBean.ContentBean> originalList = listOfWorksAdapter.getData();
        if (originalList != null && originalList.size() > 0) {
            originalList.clear();
        } else {
            originalList = new ArrayList<>();
        }
        originalList.addAll(newList);

        //计算总数
        if (mAllList != null && mAllList.size() > 0) {
            // Adds what was gained locally to the server total. Example: server total 25, 10
            // comments loaded into mAllList, newList holds 11 after one post, so 11 - 10 + 25 =
            // 26. mTotalElements must be a numeric string whenever mAllList has entries.
            mNewTotalElements = originalList.size() - mAllList.size() + Integer.parseInt(mTotalElements);
        } else {
            mNewTotalElements = originalList.size();
        }

        // An empty newList changes nothing on screen, so the previous comments and header stay.
        if (newList.size() > 0) {
            commentCont.setVisibility(View.VISIBLE);
            // The header shows the computed total, including comments the server has beyond those loaded.
            commentCont.setText("共" + mNewTotalElements + "条评论");
            if (commentList == null) {
                commentList = new ArrayList<>();
            }
            commentList.clear();
            commentList.addAll(newList);
            // A new adapter over the refreshed commentList replaces the old one on the list view.
            listOfWorksAdapter = new ListOfWorksDetailsAdapter(this, commentList);
            recycleView.setAdapter(listOfWorksAdapter);
            netError.setVisibility(View.GONE);
            listOfWorksAdapter.notifyDataSetChanged();
        }
    }

    private void updateDataInList(WorksBean.ContentBean bean) {
        // Ignores null or id-less beans from the bus.
        if (bean == null || TextUtils.isEmpty(bean.getId())) return;
        int likeCount = bean.getLikeCount();
        // A positive count shows the "N children like this" line; zero hides it but keeps its
        // space (INVISIBLE).
        if (likeCount > 0) {
            likesStuTv.setVisibility(View.VISIBLE);
            likesStuTv.setText("等" + likeCount + "位小朋友喜欢");
        } else {
            likesStuTv.setVisibility(View.INVISIBLE);
        }
        // like "0" means not liked and any other non-empty value means liked; an empty value
        // leaves the icon as it was.
        if (!TextUtils.isEmpty(bean.like)) {
            if ("0".equals(bean.getLike())) {
                iv_like.setImageResource(R.mipmap.unzan);
            } else {
                iv_like.setImageResource(R.mipmap.zaned);
            }
        }

    }

    private void initslide() {
        new GestureDetector(this, new GestureDetector.OnGestureListener() {
            //当用户按下屏幕时调用
            public boolean onDown(MotionEvent event) {
                return false;
            }

            //当用户用手指在触屏上滑动时一直调用
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }


            //当用户手指迅速按着屏幕像容器外抛出时一直调用
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            public void onLongPress(MotionEvent event) {
            }

            public void onShowPress(MotionEvent event) {
            }

        });

    }

    /**
     * 选中与worksid相同的条目
     */
    private void initLaction(ArrayList<ListOfWorksDetailsBean.ContentBean> list) {
        // Every index whose works id matches is selected in turn, so the last matching comment is
        // the one left selected.
        if (list == null || list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getWorksId(), worksid)) {
                recycleView.setSelection(i);
            }
        }
    }

    /**
     * Pull-down refresh is off and only load-more is on; each load-more asks for mCurrentPage,
     * which the success callbacks advance.
     */
    private void initRefreshLayout() {
        //刷新框架
        refreshSetting(srl_sub_list);
        //刷新框架--不开启下拉刷新
        srl_sub_list.setEnableRefresh(false);
        //刷新框架--开启上拉加载
        srl_sub_list.setEnableLoadMore(true);
        //刷新框架-- 上拉加载的监听
        srl_sub_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //下一页数据
                mPresenter.getLoadMoreData(bean.id, mCurrentPage, "");
            }
        });
    }

    /**
     * Fills the off-screen share card: avatar, name, and either the single task-box image or the
     * framed task image, sized from the stored dimensions.
     */
    private void shareData(WorksBean.ContentBean bean) {
        if (bean != null) {
            //填充头像和名字
            mView = LayoutInflater.from(this).inflate(R.layout.works_share, null, false);
            ImageView iv_works_new = mView.findViewById(R.id.iv_works_new);//新作业 图片
            ImageView image = mView.findViewById(R.id.image);//旧作业 图片
            ImageView mIvAvatar = mView.findViewById(R.id.iv_avatar);
            mIv_code = mView.findViewById(R.id.iv_code);
            RelativeLayout rl_works_old = mView.findViewById(R.id.rl_works_old);
            RelativeLayout iv_photo_frame = mView.findViewById(R.id.iv_photo_frame);
            TextView mTvName = mView.findViewById(R.id.tv_name);
            if (bean != null) {
                Glide.with(this)
                        .load(bean.getHead())
                        .placeholder(R.mipmap.works_icon_mine)
                        .error(R.mipmap.works_icon_mine)
                        .circleCrop()
                        .into(mIvAvatar);
                mTvName.setText(bean.getUsername());
                // Width and height stay 0 unless both stored dimensions are present; each must be
                // an integer string or parseInt throws.
                int originalImageWidth = 0;
                int originalImageHeight = 0;
                if (!TextUtils.isEmpty(bean.getTaskImageWidth()) && !TextUtils.isEmpty(bean.getTaskImageHeight())) {
                    originalImageWidth = Integer.parseInt(bean.getTaskImageWidth());
                    originalImageHeight = Integer.parseInt(bean.getTaskImageHeight());
                }
                mTaskImageBox = bean.getTaskImageBox();
                // A non-empty task image box marks the newer layout with a single image; otherwise
                // the older framed layout is used with taskImage.
                if (!TextUtils.isEmpty(mTaskImageBox)) {
                    //新作业
                    iv_works_new.setVisibility(View.VISIBLE);
                    rl_works_old.setVisibility(View.GONE);
                    ShareUtil.setNewWH(ListOfWorksDetailsActivity.this, originalImageWidth,
                            originalImageHeight, iv_works_new);
                    Glide.with(ListOfWorksDetailsActivity.this)
                            .load(mTaskImageBox)
                            .error(R.mipmap.public_icon_default_avatar)
                            .into(iv_works_new);
                } else {//旧作业
                    iv_works_new.setVisibility(View.GONE);
                    rl_works_old.setVisibility(View.VISIBLE);
                    ShareUtil.setOldWH(ListOfWorksDetailsActivity.this, originalImageWidth, originalImageHeight, image, iv_photo_frame);
                    mTaskImage = bean.getTaskImage();
                    Glide.with(ListOfWorksDetailsActivity.this)
                            .load(mTaskImage)
                            .error(R.mipmap.public_icon_default_avatar)
                            .into(image);
                }
            }
        }
    }

    @MVP_Itr
    public void refreshDataSuccess(ListOfWorksDetailsBean bean) {
        List<ListOfWorksDetailsBean.ContentBean> list = new ArrayList<>();
        if (bean != null && !bean.content.isEmpty()) {
            netError.setVisibility(View.GONE);
            // The page's list becomes commentList, and setData below gives the adapter that same
            // list.
            commentList = bean.getContent();
            initSendComment(bean);
            recycleView.setAdapter(listOfWorksAdapter);
            listOfWorksAdapter.notifyDataSetChanged();
            //初始化位置的bean
            initLaction(commentList);
            //记录从第1页下一次请求的页数
            mCurrentPage += 1;
            //下拉刷新数据成功结束刷新动画
            RxBus.getDefault().post("REFRESH_FINISHED", new Object());
            listOfWorksAdapter.setData(commentList);
            // Records the first page so that later totals can tell loaded comments apart from
            // locally added ones.
            mAllList.addAll(commentList);
        } else {
            //没有数据
            if (list.size() > 0) {
                commentList.addAll(list);
                recycleView.setAdapter(listOfWorksAdapter);
                listOfWorksAdapter.notifyDataSetChanged();
            } else {
                // A null or empty page shows a zero count and the empty-state view.
                commentCont.setText("共0条评论");
                commentCont.setVisibility(View.VISIBLE);
                netError.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initSendComment(ListOfWorksDetailsBean bean) {
        // The header shows the server total, not the page size: a 10-comment first page of 25
        // reads 25.
        int size = commentList.size();
        mTotalElements = bean.getTotalElements();
        if (size != 0) {
            commentCont.setVisibility(View.VISIBLE);
            commentCont.setText("共" + bean.getTotalElements() + "条评论");
        } else {
            commentCont.setText("共0条评论");
            commentCont.setVisibility(View.VISIBLE);
        }

    }

    @MVP_Itr
    public void refreshDataFail(String err) {
        //下拉刷新数据结束刷新动画
        RxBus.getDefault().post("REFRESH_FINISHED", new Object());
        // The error text from the presenter is shown as given.
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @MVP_Itr
    public void requestSuccess(ListOfWorksTeacherBean bean) {
    }

    @MVP_Itr
    public void loadMoreDataSuccess(ListOfWorksDetailsBean bean) {

        //记录从第1页下一次请求的页数
        mCurrentPage += 1;
        //上拉加载数据加载数据成功，结束加载动画
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        //如果请求成功则添加进Adapter
        if (listOfWorksAdapter != null) {
            listOfWorksAdapter.addData(bean.content);
            listOfWorksAdapter.notifyDataSetChanged();
        }
        mAllList.addAll(bean.content);
    }

    @MVP_Itr
    public void loadMoreDataFail(String err) {
        //上拉加载数据失败，结束加载动画
        srl_sub_list.finishLoadMore();

        ToastUtils.show("请求失败，请稍后重试");

    }

    @MVP_Itr
    public void noMoreData() {
        //没有更多数据，关闭上拉加载
        srl_sub_list.finishLoadMore();
        srl_sub_list.setEnableLoadMore(false);
    }

    @SuppressLint("SetTextI18n")
    private void initViewData(WorksBean.ContentBean bean) {
        updateHeadView(bean);

        // Caches the logged-in user's avatar and name when a session exists; otherwise both stay
        // unset.
        if (UserManager.getInstance().isLogin()) {
            head = UserManager.getInstance().getLoginBean().getUser().getHead();
            username = UserManager.getInstance().getLoginBean().getUser().getUsername();
        }
        stuName.setText(bean.username);
        //设置学生头像
        Glide.with(this)
                .load(bean.head)
                .placeholder(R.mipmap.works_icon_mine)
                .error(R.mipmap.works_icon_mine)
                .circleCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(stuImg);
        // The voice row appears only when the work has a sound URL. A click stops playback when
        // anything is playing, including the teacher comment on the same player, or else starts
        // this sound and animates the icon.
        if (!TextUtils.isEmpty(bean.getTaskSound())) {
            ll_linian.setVisibility(View.VISIBLE);
            works_linian.setImageResource(R.mipmap.works_linian);
            ll_linian.setOnClickListener(v -> {
                if (playerManager.isPlaying()) {
                    playerManager.stop();
                    works_linian.setImageResource(R.mipmap.works_linian);
                    isNeedPlay = false;
                } else {
                    playerManager.play(bean.getTaskSound());
                    Glide.with(mContext).asGif().load(R.mipmap.works_linian).into(works_linian);
                    isNeedPlay = true;
                    // The listener is set after play starts; error, completion, stop and pause
                    // each put back the static icon.
                    playerManager.setOnPlayListener(new MediaPlayerManager.OnPlayWithOtherStatueListener() {
                        @Override
                        public void onPrepared() {
                            Glide.with(mContext).asGif().load(R.mipmap.works_linian).into(works_linian);
                        }

                        @Override
                        public void onChangeListener() {

                        }

                        @Override
                        public void onPlayError() {
                            works_linian.setImageResource(R.mipmap.works_linian);
                        }

                        @Override
                        public void onPlayCompleted() {
                            works_linian.setImageResource(R.mipmap.works_linian);
                            isNeedPlay = false;


                        }

                        @Override
                        public void onPlayStop() {
                            works_linian.setImageResource(R.mipmap.works_linian);

                        }

                        @Override
                        public void onPlayPause() {
                            works_linian.setImageResource(R.mipmap.works_linian);
                        }


                    });
                }
            });
        } else {
            ll_linian.setVisibility(View.GONE);
        }

        // With no age, the text is province plus city, and the city appears only when the province
        // is non-empty.
        if (TextUtils.isEmpty(bean.age)) {//年龄为空时只显示地址
            stuId.setText(TextUtils.isEmpty(bean.province) ? "" : (bean.province + (TextUtils.isEmpty(bean.city) ? "" : bean.city)));
        } else {
            // Keeps the age up to and including the first "岁", so "5岁3个月" becomes "5岁"; if "岁" is
            // absent, indexOf gives -1 and the age part is empty. With province P and city C the
            // text reads "5岁 · PC".
            String age = bean.getAge();
            int index = age.indexOf("岁");
            String age1 = age.substring(0, index + 1);
            stuId.setText(age1 + (TextUtils.isEmpty(bean.province) && TextUtils.isEmpty(bean.city)
                    ? "" : (" · " +
                    (TextUtils.isEmpty(bean.province) ? "" : bean.province) +
                            (TextUtils.isEmpty(bean.city) ? "" : bean.city))));//省市自治区
        }
        // The task image box takes precedence; when it is empty, taskImage is shown in the framed
        // view instead.
        if (!TextUtils.isEmpty(bean.taskImageBox)) {
            iv_front_taskimgebox.setVisibility(View.VISIBLE);
            iv_works_img.setVisibility(View.GONE);
            iv_photo_frame.setVisibility(View.GONE);
            String imageUrl = "";
            // Any existing query is dropped and a fixed resize query is appended (800px wide,
            // quality 70), so "a.jpg?x=1" and "a.jpg" end up with the same URL.
            if (bean.taskImageBox.contains("?")) {
                imageUrl = bean.taskImageBox.split("\\?")[0] + "?x-oss-process=image/resize,w_800/quality,q_70";
            } else {
                imageUrl = bean.taskImageBox + "?x-oss-process=image/resize,w_800/quality,q_70";
            }
            // Without stored dimensions the image is downloaded once to read its intrinsic size,
            // the view is resized, and then it is loaded again into the view.
            if (TextUtils.isEmpty(bean.getTaskImageHeight()) || TextUtils.isEmpty(bean.getTaskImageWidth())) {
                String finalImageUrl = imageUrl;
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.public_icon_default_avatar))
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                int imageWidth = resource.getIntrinsicWidth();
                                int imageHeight = resource.getIntrinsicHeight();
                                resizeHeight2(imageWidth, imageHeight);
                                Glide.with(mContext)
                                        .load(finalImageUrl)
                                        .placeholder(R.mipmap.works_small_bg)
                                        .error(R.mipmap.works_small_bg)
                                        .into(iv_front_taskimgebox);
                            }
                        });
            } else {
                // Stored dimensions are parsed as integers and used to size the view before
                // loading.
                int imageWidth = Integer.parseInt(bean.getTaskImageWidth());
                int imageHeight = Integer.parseInt(bean.getTaskImageHeight());
                resizeHeight2(imageWidth, imageHeight);
                Glide.with(mContext)
                        .load(imageUrl)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg)
                        .transform(new MultiTransformation<>(new CenterCrop()))//居中剪切
                        .into(iv_front_taskimgebox);
            }
        }
        /*
         *没有taskImageBox时显示taskImage
         */
        else if (!TextUtils.isEmpty(bean.taskImage)) {
            //设置图片本身部分
            iv_front_taskimgebox.setVisibility(View.GONE);
            iv_works_img.setVisibility(View.VISIBLE);
            iv_photo_frame.setVisibility(View.VISIBLE);
            String imageAddress = "";
            // Same query handling as the task-box image above.
            if (bean.taskImage.contains("?")) {
                imageAddress = bean.taskImage.split("\\?")[0] + "?x-oss-process=image/resize,w_800/quality,q_70";
            } else {
                imageAddress = bean.taskImage + "?x-oss-process=image/resize,w_800/quality,q_70";
            }
            // Same two-step load as for the task-box image, but sized through resizeHeight to fit
            // inside the frame.
            if (TextUtils.isEmpty(bean.getTaskImageHeight()) || TextUtils.isEmpty(bean.getTaskImageWidth())) {
                String finalImageAddress = imageAddress;
                Glide.with(mContext)
                        .load(imageAddress)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                int imageWidth = resource.getIntrinsicWidth();
                                int imageHeight = resource.getIntrinsicHeight();
                                resizeHeight(imageWidth, imageHeight);
                                Glide.with(mContext)
                                        .load(finalImageAddress)
                                        .placeholder(R.mipmap.works_small_bg)
                                        .error(R.mipmap.works_small_bg)
                                        .into(iv_works_img);
                            }
                        });
            } else {
                // Reached only when both dimensions are present, so the inner check passes and the
                // parsed values are used.
                int imageWidth = 0;
                int imageHeight = 0;
                if (!TextUtils.isEmpty(bean.getTaskImageWidth()) && !TextUtils.isEmpty(bean.getTaskImageHeight())) {
                    imageWidth = Integer.parseInt(bean.getTaskImageWidth());
                    imageHeight = Integer.parseInt(bean.getTaskImageHeight());
                }
                int imageWidthZoom = Dimensions.getScreenWidth(mContext);
                // Scales the height to the screen width: a 1080px screen and an 800x600 image give
                // 1080 * 0.75 = 810, so the request is overridden to 1080x810.
                int imageHeightZoom = (int) (imageWidthZoom * ((float) imageHeight / imageWidth));
                Glide.with(mContext)
                        .load(imageAddress)
                        .placeholder(R.mipmap.works_small_bg)
                        .error(R.mipmap.works_small_bg)
                        //按比例缩放
                        .override(imageWidthZoom, imageHeightZoom)
                        .into(iv_works_img);
            }
        }

        // Same like text and icon rules as updateDataInList, applied to the bean from the intent.
        int likeCount = bean.getLikeCount();
        if (likeCount > 0) {
            likesStuTv.setVisibility(View.VISIBLE);
            likesStuTv.setText("等" + likeCount + "位小朋友喜欢");
        } else {
            likesStuTv.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(bean.like)) {
            if ("0".equals(bean.getLike())) {
                iv_like.setImageResource(R.mipmap.unzan);
            } else {
                iv_like.setImageResource(R.mipmap.zaned);
            }
        }
        // Liking requires login; otherwise the login page opens. The result (-1,
        // Activity.RESULT_OK) carries the bean under "works_item_linian" and is set right after
        // IZan is called.
        rl_like.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                username = UserManager.getInstance().getLoginBean().getUser().getUsername();
                //点赞
                IZan(bean, iv_like);
                Intent intent=new Intent();
                intent.putExtra("works_item_linian",bean);
                setResult(-1,intent);
            }
        });

    }

    /**
     * 更新点赞的学生头像显示
     */
    private void updateHeadView(WorksBean.ContentBean bean) {
        // Skips beans with no liker list, so the avatar row keeps whatever it showed before.
        if (bean == null || bean.getWorksUserLikeList() == null) {
            return;
        }
        setHeadView(bean);
    }

    /**
     * 设置点赞学生的头像（最多3个）
     */
    private void setHeadView(WorksBean.ContentBean bean) {
        if (bean.getWorksUserLikeList() == null) return;
        if (bean.getWorksUserLikeList() == null) {
            return;
        }
        // The layout supplies its avatar views through this callback; at most the first three
        // likers are drawn, filling from index 2 downward, so the first liker goes into
        // list.get(2). The callback expects the list to hold at least three views.
        like_avatar_layout.setAvatarListListener(new SDAvatarListLayout.ShowAvatarListener() {
            @Override
            public void showImageView(List<SDCircleImageView> list) {
                List<WorksBean.ContentBean.WorksUserLikeListBean> likeList;
                if (bean.getWorksUserLikeList().size() > 3) {
                    likeList = bean.getWorksUserLikeList().subList(0, 3);
                } else {
                    likeList = bean.getWorksUserLikeList();
                }
                for (int i = 0; i < likeList.size(); i++) {
                    list.get(2 - i).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(likeList.get(i).getHead())
                            .apply(RequestOptions.placeholderOf(R.mipmap.works_icon_mine))
                            .error(R.mipmap.works_icon_mine)
                            .placeholder(R.mipmap.works_icon_mine)
                            .circleCrop()
                            .into(list.get(2 - i));
                }
            }
        });
    }

    /**
     * 获取分享数据成功
     */
    @MVP_Itr
    public void getShareInfoSuccess(ShareBean b) {
        // Closes the loading dialog shown when the share button was tapped.
        LoadingUtils.getInstance().dismiss();
        if (b != null) {
            String shareUrl = b.getShareUrl();
            String shareText = b.getShareText();
            String shareErcode = b.getShareErcode();
            if (TextUtils.isEmpty(shareErcode) || TextUtils.isEmpty(shareUrl)) {
                ToastUtils.show("分享失败");
            } else {
                try {
                    // Drops everything up to the first comma, so a prefix such as
                    // "data:image/png;base64," is removed; with no comma, indexOf gives -1 and the
                    // whole string is kept.
                    shareErcode = shareErcode.substring(shareErcode.indexOf(",") + 1);
                    Bitmap bitmap = Base64Object.base64ToBitmap(shareErcode);
                    // When the string does not decode to an image, a 58x58 code is generated from
                    // the same string instead.
                    if (bitmap == null) {
                        bitmap = BitmapUtil.createBarcode(shareErcode, 58, 58);
                    }
                    if (bitmap != null) {
                        mIv_code.setImageBitmap(bitmap);
                        setImage(shareUrl, shareText);
                    } else {
                        ToastUtils.show("分享失败");
                    }
                } catch (Exception e) {
                    // Any exception while decoding also falls back to a generated 58x58 code, then
                    // shares as normal.
                    mIv_code.setImageBitmap(BitmapUtil.createBarcode(shareErcode, 58, 58));
                    setImage(shareUrl, shareText);
                }
            }
        }
    }

    private void setImage(String shareUrl, String shareText) {
        // Measure specs of 0 are UNSPECIFIED, so the card takes its natural size; that size is
        // then drawn into the bitmap that is shared.
        mView.measure(0, 0);
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(mView, mView.getMeasuredWidth(), mView.getMeasuredHeight());

        // The task-box image is preferred as the extra share image; with neither image present
        // nothing is shared.
        if (!TextUtils.isEmpty(mTaskImageBox)) {
            ShareUtil.share(ListOfWorksDetailsActivity.this, shareUrl, bitmap, shareText, mTaskImageBox);
        } else if (!TextUtils.isEmpty(mTaskImage)) {
            ShareUtil.share(ListOfWorksDetailsActivity.this, shareUrl, bitmap, shareText, mTaskImage);
        }
    }

    /**
     * 获取分享数据失败
     */
    @MVP_Itr
    public void getShareInfoFailed(String err) {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show("分享失败");
    }

    /**
     * Shows the first teacher comment: the name, the voice length and a click handler that toggles
     * its playback.
     */
    public void isAddTeacher() {
        //老师评语不为空
        teacherView.setVisibility(View.VISIBLE);
        Glide.with(ListOfWorksDetailsActivity.this).load("").apply(RequestOptions.placeholderOf(R.mipmap.public_icon_default_avatar)).error(R.mipmap.publuc_teacher_image).circleCrop().into(teacherImage);
        if (!TextUtils.isEmpty(bean.getCommentTeacherModelList().get(0).getUsername())) {
            teacherName.setText("" + bean.getCommentTeacherModelList().get(0).getUsername());
        }
        if (!TextUtils.isEmpty(bean.getCommentTeacherModelList().get(0).getSoundCommentSecond())) {
            // The length is shown as seconds with a trailing double quote, so "12" reads 12".
            tv_comment_length.setText(bean.getCommentTeacherModelList().get(0).getSoundCommentSecond() + "\"");
        }
        ll_teacher_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is shared with the work's voice row, so a click here stops whichever
                // sound is playing.
                if (playerManager.isPlaying()) {
                    playerManager.stop();
                    iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);
                } else {
                    // The animated icon skips the memory and disk caches, so it is decoded fresh
                    // on every play.
                    Glide.with(mContext).asGif().load(R.mipmap.works_teacher_yuyin).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_play_comment);
                    playerManager.play(bean.getCommentTeacherModelList().get(0).getWorksVideoContent(), false);

                    playerManager.setOnPlayListener(new MediaPlayerManager.OnPlayWithOtherStatueListener() {
                        @Override
                        public void onPrepared() {

                        }

                        @Override
                        public void onChangeListener() {

                        }

                        @Override
                        public void onPlayError() {

                        }

                        // Completion and stop put back the static icon; the other events leave it
                        // as it is.
                        @Override
                        public void onPlayCompleted() {
                            iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);

                        }

                        @Override
                        public void onPlayPause() {

                        }

                        @Override
                        public void onPlayStop() {
                            iv_play_comment.setImageResource(R.mipmap.works_teacher_jing);

                        }
                    });
                }
            }
        });
    }

    /*点击事件*/
    @OnClick({R2.id.brack, R2.id.stu_img, R2.id.rl_comment, R2.id.comment_edit, R2.id.stu_bg, R2.id.share})
    public void onClick(View v) {
        // Dispatches by view id: student home page, large image, share, back, and the two comment
        // entry points.
        if (v.getId() == R.id.stu_img) {
            // 进入学生的主页
            Intent intent = new Intent(ListOfWorksDetailsActivity.this, MyHomePageActivity.class);
            // Without a student id the tap does nothing.
            if (bean.studentId != null && !TextUtils.isEmpty(bean.studentId)) {
                intent.putExtra("studentId", bean.studentId);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.stu_bg) {
            /*
             *查看作业大图
             */
            skipViewImage(stu_bg);
        } else if (v.getId() == R.id.share) {
            if (!UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else if (bean != null) {
                // Share info needs login and a work; the loading dialog shown next is closed by
                // getShareInfoSuccess or getShareInfoFailed.
                mSharePresenter.getShareInfo(bean.id, UserManager.getInstance().getUserEntity().getId());
                LoadingUtils.getInstance().showLoading(this);
            }
        } else if (v.getId() == R.id.brack) {
            // Sends the bean, with any like changes made here, as "likesuccess" before closing.
            RxBus.getDefault().post("likesuccess", bean);
            finish();
        } else if (v.getId() == R.id.rl_comment) {//编辑评论
            if (!UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                // This entry refreshes the cached avatar and name before opening the dialog;
                // comment_edit opens the same dialog without doing so.
                head = UserManager.getInstance().getLoginBean().getUser().getHead();
                username = UserManager.getInstance().getLoginBean().getUser().getUsername();
                SendMsgDialog sendMsgDialog = SendMsgDialog.newFragment();
                sendMsgDialog.show(getSupportFragmentManager(), "sendMsgDialog");
                sendMsgDialog.setSendClickCallback(new SendMsgDialog.SendClickCallback() {
                    @Override
                    public void clickSend(String edittext) {
                        //发表文字评论，操作用户类型 1：学生
                        postComment(bean.id, 1, UserManager.getInstance().getLoginBean().getUser().getId(), "", "", edittext);
                    }
                });
            }
        } else if (v.getId() == R.id.comment_edit) {
            if (!UserManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                SendMsgDialog sendMsgDialog = SendMsgDialog.newFragment();
                sendMsgDialog.show(getSupportFragmentManager(), "sendMsgDialog");
                sendMsgDialog.setSendClickCallback(new SendMsgDialog.SendClickCallback() {
                    @Override
                    public void clickSend(String edittext) {
                        //发表文字评论，操作用户类型 1：学生
                        postComment(bean.id, 1, UserManager.getInstance().getLoginBean().getUser().getId(), "", "", edittext);
                    }
                });
            }
        }
    }

    /**
     * 查看作业大图，@SingleClick 防止重复点击
     */
    @SingleClick
    private void skipViewImage(View view) {
        // Passes the whole work bean to the image viewer, which reads what it needs from it.
        Intent intent = new Intent(mContext, ViewImageActivity.class);
        intent.putExtra("bean", bean);
        mContext.startActivity(intent);
    }

    /**
     * 发表评论（包含 文字、语音）
     * <p>
     * taskId 作业id
     * taskUserType 操作用户类型 1：学生
     * userId 操作人id
     * soundCommentSecond 语音评论秒数
     * worksWordsContent 文字评论内容
     */
    private void postComment(String taskId, int taskUserType, String userId
            , String worksVideoContent, String soundCommentSecond, String worksWordsContent) {
        // Request body for the comment endpoint; a text comment sends empty voice fields.
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("worksCommentUserType", taskUserType);
        params.put("userId", userId);
        params.put("worksVideoContent", worksVideoContent);
        params.put("soundCommentSecond", soundCommentSecond);
        params.put("worksWordsContent", worksWordsContent);
        RxNet.getInstance().post("ts/v2/teaching/student/task/comment"
                , params, SendCommentBean.class, new DefaultCallBack<SendCommentBean>() {
                    @Override
                    public void success(SendCommentBean sendCommentBean) {

                        // Builds the new comment locally from the logged-in user instead of
                        // reading it from the response, and puts it first in the list.
                        ListOfWorksDetailsBean.ContentBean comment = new ListOfWorksDetailsBean.ContentBean();
                        comment.setWorksWordsContent(worksWordsContent);
                        comment.setUsername(UserManager.getInstance().getLoginBean().getUser().getUsername());
                        comment.setUserHead(UserManager.getInstance().getLoginBean().getUser().getHead());
                        if (commentList == null) commentList = new ArrayList<>();
                        commentList.add(0, comment);
                        listOfWorksAdapter.setData(commentList);
                        recycleView.setAdapter(listOfWorksAdapter);
                        listOfWorksAdapter.notifyDataSetChanged();
                        commentCont.setVisibility(View.VISIBLE);
                        // The header now counts from the bean's comment count plus one, not from
                        // the server total used by refresh.
                        bean.setCommentCount(bean.getCommentCount() + 1);
                        commentCont.setText("共" + bean.getCommentCount() + "条评论");
                        netError.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        // Returns the updated list to the caller under "list" with RESULT_OK.
                        intent.putParcelableArrayListExtra("list", commentList);
                        setResult(RESULT_OK, intent);
                        String s = GsonUtil.toJson(commentList);
                        ToastUtils.show("评论成功");
                        // Broadcasts the changed bean and the list as JSON; updateDataInList1
                        // receives the JSON here too when worksId matches, and rebuilds the list
                        // and total.
                        RxBus.getDefault().post("sendsuccess", bean);
                        RxBus.getDefault().post("refreshcomment", s);
                    }

                    @Override
                    public void failed(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Fits a taskImage into the frame. Example at density 3 with mItemImageWidth 936 and a
     * 1872x1404 image: scale 2.0, height 702 - 90 = 612, width 936 - 90 = 846; the frame becomes
     * 612 + 72 = 684 high and 1008 wide.
     */
    private void resizeHeight(int imageWidth, int imageHeight) {
        float scale = imageWidth * 1.0f / mItemImageWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_works_img.getLayoutParams();
        layoutParams.height = (int) (imageHeight / scale) - UiUtils.dp2px(30);
        layoutParams.width = mItemImageWidth - UiUtils.dp2px(30);
        iv_works_img.setLayoutParams(layoutParams);
        //外边的框框
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_photo_frame.getLayoutParams();
        layoutParams1.height = layoutParams.height + SystemUtil.dp2px(mContext, 24);
        layoutParams1.width = mItemFrameWidth;
        iv_photo_frame.setLayoutParams(layoutParams1);
    }

    /**
     * Fits a task-box image to the full screen width. Example: mItemWidth 1080 and a 2160x1620
     * image give scale 2.0, height 810 - 2 = 808 and width 1080.
     */
    private void resizeHeight2(int imageWidth, int imageHeight) {
        float scale = imageWidth * 1.0f / mItemWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_front_taskimgebox.getLayoutParams();
        layoutParams.height = (int) (imageHeight / scale) - 2;
        layoutParams.width = mItemWidth;
        iv_front_taskimgebox.setLayoutParams(layoutParams);
    }

    public void IZan(WorksBean.ContentBean data, ImageView iv_like) {
        //未点赞时点赞，已点赞时取消点赞
        boolean liking = "0".equals(data.like);
        String likeApiType = liking ? "ts/v2/teaching/student/like/task" : "ts/v2/teaching/student/like/task/cancel";
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", UserManager.getInstance().getUserEntity().getId());
        params.put("taskId", data.id);
        RxNet.getInstance().post(likeApiType, params, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean bean) {
                // Ignores a null response, or a response that arrives after the flag has already
                // changed, such as the second of two quick taps, so the state is not toggled
                // twice.
                if (bean == null || liking != "0".equals(data.like)) {
                    return;
                }
                if ("0".equals(data.like)) {
                    data.like = "1";
                    iv_like.setImageResource(R.mipmap.zaned);

                    List<WorksBean.ContentBean.WorksUserLikeListBean> worksUserLikeList = data.getWorksUserLikeList();
                    if (worksUserLikeList == null) {
                        worksUserLikeList = new ArrayList<>();
                    }
                    try {
                        // Plays the like GIF once; an IOException skips only the animation and the
                        // like is still recorded.
                        GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.test);
                        likeb.setImageDrawable(gifDrawable);
                        gifDrawable.start();
                        gifDrawable.setLoopCount(1);
                    } catch (IOException e) {
                    }

                    WorksBean.ContentBean.WorksUserLikeListBean worksUserLikeListBean = new WorksBean.ContentBean.WorksUserLikeListBean();
                    worksUserLikeListBean.setHead(UserManager.getInstance().getLoginBean().getUser().getHead());
                    worksUserLikeListBean.setBearUserId(UserManager.getInstance().getUserEntity().getId());
                    worksUserLikeListBean.setUsername(UserManager.getInstance().getUserEntity().getUsername());
                    // Puts the current user first so their avatar leads the row, then raises the
                    // count and broadcasts the bean on both topics.
                    worksUserLikeList.add(0, worksUserLikeListBean);
                    data.setLikeCount(data.getLikeCount() + 1);
                    data.setWorksUserLikeList(worksUserLikeList);
                    updateHeadView(data);
                    likesStuTv.setVisibility(View.VISIBLE);
                    likesStuTv.setText("等" + data.getLikeCount() + "位小朋友喜欢");
                    RxBus.getDefault().post("sendsuccess", data);
                    RxBus.getDefault().post("sendcenter", data);
                } else {
                    data.like = "0";
                    iv_like.setImageResource(R.mipmap.unzan);

                    if (data.worksUserLikeList != null && !data.worksUserLikeList.isEmpty()) {
                        // Removes only the first entry whose user id matches the current user.
                        for (int i = 0; i < data.worksUserLikeList.size(); i++) {
                            if (UserManager.getInstance().getUserEntity().getId().equals(data.worksUserLikeList.get(i).getBearUserId())) {
                                data.worksUserLikeList.remove(i);
                                break;
                            }
                        }
                    }
                    updateHeadView(data);
                    // The count is lowered but never below zero; at zero the text is removed from
                    // layout (GONE) rather than hidden.
                    if (data.getLikeCount() != 0) {
                        data.setLikeCount(data.getLikeCount() - 1);
                    }
                    if (data.getLikeCount() == 0) {
                        likesStuTv.setVisibility(View.GONE);
                    } else {
                        likesStuTv.setVisibility(View.VISIBLE);
                        likesStuTv.setText("等" + data.getLikeCount() + "位小朋友喜欢");
                    }
                    RxBus.getDefault().post("sendsuccess", data);
                    RxBus.getDefault().post("sendcenter", data);
                }
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtils.show("操作失败，请稍后重试");
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session for this page and stops any sound so it does not keep playing
        // while the screen is paused.
        MobclickAgent.onPause(this);
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the RxBus subscriptions; the guard inside initData makes repeated resumes
        // harmless.
        initData();
        MobclickAgent.onResume(this);
        listOfWorksAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and drops the three subscriptions before the base class tears the
        // activity down.
        if (playerManager != null) {
            playerManager.release();
        }
        RxBus.getDefault().unregister(mUpdateDataDispo);
        RxBus.getDefault().unregister(mRefreshCommentDispo);
        RxBus.getDefault().unregister(mWorksIdDispo);

        super.onDestroy();
    }

    private void initClick() {
    }

    /**
     * 把触摸事件交给手势识别，用于监听整个界面的滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Feeds every touch to the detector before the normal dispatch, so flings are seen even
        // over child views that consume the touch.
        mGestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    /**
     * Treats a fling that ends more than 200px to the left of where it started as a request to
     * open the student's home page; the velocity check only rules out zero horizontal speed.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        // 用户手指松开一瞬间
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 判断手指滑动区间距离
            if ((e1.getX() - e2.getX()) > 200 && (Math.abs(velocityX) > 0)) {
                Intent intent = new Intent(ListOfWorksDetailsActivity.this, MyHomePageActivity.class);
                intent.putExtra("studentId", bean.getStudentId());
                startActivity(intent);
            }
            return true;
        }
    }


}
