/*
 * Shows a vertical, paged list of works that the launching intent supplies, with playback through
 * one shared MediaPlayerManager and a visibility calculator that tracks which item is current. The
 * items live in two parallel lists, the adapter's data and the calculator's items. Every edit
 * below replaces the entry at the same index in both lists before notifying the adapter. Refresh
 * and load-more requests go through the presenter, and its callbacks prepend or append pages.
 * RxBus events and results from the details screen patch the like and comment fields of one item
 * in place. Sharing inflates a detached card layout, loads the task image into it, requests share
 * info, then renders the card to a bitmap.
 */
package com.welravel.works.listofworks.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.baserecycleview.sliding.calculator.DefaultVisibilityCalculatorCallback;
import com.welravel.baserecycleview.sliding.calculator.RecyclerViewVisibilityCalculator;
import com.welravel.baserecycleview.sliding.scroll.RecyclerViewPositionInfo;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.rx.RxBus;
import com.welravel.component.rx.RxRetryFunction;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.Base64Object;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.GsonUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.bean.CommentUserModelListBean;
import com.welravel.works.bean.ShareBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworks.adapter.ListOfWorkViewHolder;
import com.welravel.works.listofworks.adapter.ListOfWorksAdapter;
import com.welravel.works.listofworks.scroll.ListOfWorksItem;
import com.welravel.works.listofworksdetails.activity.ListOfWorksDetailsActivity;
import com.welravel.works.listofworksdetails.bean.ListOfWorksDetailsBean;
import com.welravel.works.mvp.manager.WorksListFragmentMvpManager;
import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.mycenter.MyHomePageActivity;
import com.welravel.works.presenter.WorksListPresenter;
import com.welravel.works.widget.ShareUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@MVP_V(key = "ListOfWorksActivity", packaged = "com.welravel.works.mvp", presenters = {WorksListPresenter.class})
public class ListOfWorksActivity extends BaseActivity implements ListOfWorksAdapter.ItemOnClickInterface {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout srl_sub_list;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.error)
    EmptyLottieView mErrorView;
    private ListOfWorksAdapter mAdapter;
    // Last state reported by onScrollStateChanged, passed to the calculator with every onScrolled
    // call.
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private MediaPlayerManager playerManager;
    private RecyclerViewVisibilityCalculator mVisibilityCalculator;
    private RecyclerViewPositionInfo mPositionInfo;
    private LinearLayoutManager mLayoutManager;
    // True between onResume and onPause; idle recalculation from scrolling is skipped while it is
    // false.
    private boolean isAvailable;
    // Initial works from the intent extra "list". changeBeanListToRecyclerItems calls listIterator
    // on it, so the extra must be present.
    private ArrayList<WorksBean.ContentBean> listOfWorksBeanList;
    private IWorksListPresenter mPresenter;
    // Page sent with the next request. It starts from the intent's "pageNum" (default 0) and is
    // incremented only in loadMoreDataSuccess, for refresh and load-more alike.
    private int pageNum;
    private int type;
    private String flagId;
    // Set by the refresh layout listener before each request; loadMoreDataSuccess reads it to
    // choose between prepending (true) and appending (false).
    private boolean isFromRefresh;
    // Pending retry chain from callScrollStateIdle; an older chain is disposed before a new one
    // starts, and again in onDestroy.
    private Disposable findFirstItemDisposable;
    // Image URLs remembered by share() and read later by setImage. The box image wins when both
    // are non-empty.
    private String mTaskImage;
    private String mTaskImageBox;
    // Last id received on the "worksid" bus topic; updateDataInList1 uses it to find the item to
    // patch.
    private String worksid;
    // Position of the item opened in the details screen; set on click and read in onActivityResult
    // to write the result back to the same row.
    private int itemposition;
    // Equals the literal 0x01 used in onItemClickBody and checked in onActivityResult.
    public final int REQUESTCODE_FROM_MAIN_TO_OTHER = 0x01;
    private Disposable mUpdateDataDispo;
    private Disposable mRefreshCommentDispo;
    private Disposable mWorksIdDispo;
    // Share card created in share() and its code image view. Both are filled in only after share
    // info arrives.
    private ImageView mIv_code;
    private View mView;

    @Override
    public int initLayoutResId() {
        return R.layout.activity_list_of_works;
    }

    // Reads the intent extras first because initRefreshLayout and initRecyclerViewInfo use type,
    // flagId, pageNum and the list. playerManager must exist before initRecyclerViewInfo, since
    // every item and the adapter are built with it.
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);
        pageNum = getIntent().getIntExtra("pageNum", 0);
        type = getIntent().getIntExtra("type", 1);
        flagId = getIntent().getStringExtra("flagId");
        listOfWorksBeanList = getIntent().getParcelableArrayListExtra("list");

        initRefreshLayout();

        playerManager = new MediaPlayerManager();
        initRecyclerViewInfo();

        initData();
    }

    // Subscribes to three RxBus topics on the main thread. Each Disposable is kept so onDestroy
    // can unregister it.
    public void initData() {
        mUpdateDataDispo = RxBus.getDefault().register("sendsuccess", WorksBean.ContentBean.class,
                AndroidSchedulers.mainThread()).subscribe(bean -> updateDataInList(bean));
        mRefreshCommentDispo = RxBus.getDefault().register("refreshcomment", String.class, AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    updateDataInList1(GsonUtil.jsonToList(ListOfWorksDetailsBean.ContentBean.class, v));
                });
        // Only stores the id. A later "refreshcomment" event depends on this one having arrived
        // first.
        mWorksIdDispo = RxBus.getDefault().register("worksid", String.class, AndroidSchedulers.mainThread()).subscribe(worksid -> {
            this.worksid = worksid;
        });
    }

    // Copies like and comment fields from the event bean into the first listed bean with the same
    // id; every other field is kept. The item is then rebuilt and stored at index i in both the
    // adapter and the calculator. For example, if item 3 matches, only index 3 changes and the
    // loop stops.
    private void updateDataInList(WorksBean.ContentBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        if (mAdapter != null && mAdapter.mDataList != null && !mAdapter.mDataList.isEmpty()) {
            for (int i = 0; i < mAdapter.mDataList.size(); i++) {
                String id = mAdapter.mDataList.get(i).getData().getId();
                if (bean.getId().equals(id)) {
                    WorksBean.ContentBean contentBean = mAdapter.mDataList.get(i).getData();
                    contentBean.likeCount = bean.likeCount;
                    contentBean.like = bean.like;
                    contentBean.worksUserLikeList = bean.worksUserLikeList;
                    contentBean.commentTeacherModelList = bean.commentTeacherModelList;
                    contentBean.commentUserModelList = bean.commentUserModelList;
                    contentBean.commentCount = bean.commentCount;
                    //修改数据后替换列表中原来的一行
                    ListOfWorksItem listOfWorkItem = new ListOfWorksItem(playerManager, contentBean);
                    mAdapter.getData().set(i, listOfWorkItem);
                    mVisibilityCalculator.setRecyclerItem(i, listOfWorkItem);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    // Prepends at most two comments from the event to the preview of the item whose id equals
    // worksid. With four entries in listdata, j=0 goes to index 0 and j=1 to index 1, and the loop
    // breaks at j=2. The new comments lead in the order received, and older entries follow them.
    private void updateDataInList1(List<ListOfWorksDetailsBean.ContentBean> listdata) {
        if (mAdapter != null && mAdapter.mDataList != null && !mAdapter.mDataList.isEmpty()) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                WorksBean.ContentBean contentBean = mAdapter.getData().get(i).getData();
                // equals is called on worksid, so a "worksid" event must have been received before
                // this runs.
                if (worksid.equals(contentBean.id)) {
                    List<CommentUserModelListBean> commentUserModelList = contentBean.getCommentUserModelList();
                    for (int j = 0; j < listdata.size(); j++) {
                        CommentUserModelListBean commentUserModelListBean = new CommentUserModelListBean();
                        commentUserModelListBean.setUsername(listdata.get(j).getUsername());
                        commentUserModelListBean.setWorksWordsContent(listdata.get(j).getWorksWordsContent());
                        if (j == 2) {
                            break;
                        }
                        commentUserModelList.add(j, commentUserModelListBean);
                    }
                    contentBean.setCommentUserModelList(commentUserModelList);
                    ListOfWorksItem listOfWorkItem = new ListOfWorksItem(playerManager, contentBean);
                    mVisibilityCalculator.setRecyclerItem(i,listOfWorkItem);
                    mAdapter.getData().set(i, listOfWorkItem);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void initRecyclerViewInfo() {

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);

        recycleView.setHasFixedSize(true);
        // The same items list goes to both the calculator and the adapter, so their indices start
        // aligned.
        ArrayList<ListOfWorksItem> items = changeBeanListToRecyclerItems(listOfWorksBeanList);
        mVisibilityCalculator = new RecyclerViewVisibilityCalculator(new DefaultVisibilityCalculatorCallback(), items);
        mAdapter = new ListOfWorksAdapter(items, playerManager, this, mVisibilityCalculator);
        recycleView.setAdapter(mAdapter);
        mAdapter.setItemOnClickInterface(this);

        mPositionInfo = new RecyclerViewPositionInfo(mLayoutManager, recycleView);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Visible count is last minus first plus one; with first 2 and last 4 that gives 3
                // items.
                mVisibilityCalculator.onScroll(mPositionInfo,
                        mLayoutManager.findFirstVisibleItemPosition(),
                        mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition() + 1,
                        mScrollState);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // Recalculation on idle needs isAvailable, so a scroll that settles while paused
                // does not pick a new current item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isAvailable) {
                    mVisibilityCalculator.onScrollStateIdle(
                            mPositionInfo,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());

                }
            }
        });


    }

    // Wraps each bean, in order, as a ListOfWorksItem that shares playerManager.
    private ArrayList<ListOfWorksItem> changeBeanListToRecyclerItems(ArrayList<WorksBean.ContentBean> listOfWorksBeanList) {
        ArrayList<ListOfWorksItem> list = new ArrayList<>();
        ListIterator<WorksBean.ContentBean> contentBeanListIterator = listOfWorksBeanList.listIterator();
        while (contentBeanListIterator.hasNext()) {
            ListOfWorksItem listOfWorkItem = new ListOfWorksItem(playerManager, contentBeanListIterator.next());
            list.add(listOfWorkItem);
        }
        return list;
    }

    /**
     * 刷新界面
     *
     * @param worksBean
     */
    @MVP_Itr()
    public void loadMoreDataSuccess(final WorksBean worksBean) {
        // Counts the page before the adapter check, so pageNum advances even when mAdapter is
        // null.
        ++pageNum;
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        if (mAdapter != null) {
            ArrayList<ListOfWorksItem> list = changeBeanListToRecyclerItems(worksBean.content);
            // A refreshed page is inserted at index 0 in both lists, and a load-more page goes at
            // the end. The calculator gets the same insert so positions stay aligned with the
            // adapter.
            if (isFromRefresh) {
                mVisibilityCalculator.addRecyclerItems(0, list);
                mAdapter.mDataList.addAll(0, list);
            } else {
                mVisibilityCalculator.addRecyclerItems(list);
                mAdapter.mDataList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            // Recomputes the current item once the new rows have been laid out.
            callScrollStateIdle();
        }
    }


    @MVP_Itr()
    public void loadMoreDataFail(String throwable) {
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        ToastUtils.show("请求失败，请稍后重试");
    }

    // Turns off refresh and load-more together, so this screen sends no further page requests.
    @MVP_Itr()
    public void noMoreData() {
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        srl_sub_list.setEnableLoadMore(false);
        srl_sub_list.setEnableRefresh(false);
    }

    // Posts "REFRESH_FINISHED" on the bus and then shows the network-empty state on the error
    // view.
    @MVP_Itr()
    public void refreshDataFail(String throwable) {
        RxBus.getDefault().post("REFRESH_FINISHED", new Object());
        ToastUtils.show("请求失败，请稍后重试");
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setNetEmpty();
        }
    }

    // Needs both a share URL and a code string. The code is cut after its first comma; with no
    // comma, indexOf gives -1 and the whole string is kept. If base64 decoding yields null, a
    // 58×58 code image is generated from the same string. If any exception is thrown, that
    // generated image is used and sharing still proceeds.
    @MVP_Itr()
    public void getShareInfoSuccess(ShareBean shareData) {
        LoadingUtils.getInstance().dismiss();
        if (shareData != null) {
            String url = shareData.getShareUrl();
            String title = shareData.getShareText();
            String shareErcode = shareData.getShareErcode();

            if (TextUtils.isEmpty(shareErcode) || TextUtils.isEmpty(url)) {
                ToastUtils.show("分享失败");
                return;
            }
            try {
                shareErcode = shareErcode.substring(shareErcode.indexOf(",") + 1);
                Bitmap bitmap = Base64Object.base64ToBitmap(shareErcode);

                if (bitmap==null){
                    bitmap = BitmapUtil.createBarcode(shareErcode, 58, 58);
                }

                if (bitmap != null) {
                    mIv_code.setImageBitmap(bitmap);
                    setImage(url, title);
                } else {
                    ToastUtils.show("分享失败");
                }
            } catch (Exception e) {
                mIv_code.setImageBitmap(BitmapUtil.createBarcode(shareErcode, 58, 58));
                setImage(url, title);
            }
        }
    }

    // measure(0, 0) passes UNSPECIFIED specs, so the detached card sizes itself to its content
    // before it is drawn to a bitmap. If neither image URL is set, nothing is shared.
    private void setImage(String url, String title) {
        mView.measure(0, 0);
        Bitmap mBitmap = BitmapUtil.convertViewToBitmap(mView, mView.getMeasuredWidth(), mView.getMeasuredHeight());
        if (!TextUtils.isEmpty(mTaskImageBox)) {
            ShareUtil.share(this, url, mBitmap, title, mTaskImageBox);
        } else if (!TextUtils.isEmpty(mTaskImage)) {
            ShareUtil.share(this, url, mBitmap, title, mTaskImage);
        }
    }

    @MVP_Itr()
    public void getShareInfoFailed(String message) {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show("分享失败");
    }


    // Annotation cached on first click, and the static join-point part built once in the static
    // block.
    private static Annotation onItemClickAnnotation;
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;

    static {
       Factory factory = new Factory("ListOfWorksActivity.java", ListOfWorksActivity.class);
       onItemClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "com.welravel.works.listofworks.activity.ListOfWorksActivity", "android.view.View:com.welravel.works.bean.WorksBean$ContentBean:int:java.lang.String", "view:data:i:worksid", "", "void"), 306);
    }

    // The click is routed through SingleClickAspect's around advice. The real work is in
    // onItemClickBody, reached only when the aspect proceeds through
    // OnItemClickClosure.
    @SingleClick
    @Override
    public void onItemClick(View view, WorksBean.ContentBean data, int i, String worksid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{view, data, Conversions.intObject(i), worksid});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] args = {this, view, data, Conversions.intObject(i), worksid, joinPoint};
            Annotation annotation = onItemClickAnnotation;
            if (annotation == null) {
                // Looked up by reflection only once, then kept in the static field for later
                // clicks.
                annotation = ListOfWorksActivity.class.getDeclaredMethod("onItemClick", new Class[]{View.class, WorksBean.ContentBean.class, Integer.TYPE, String.class}).getAnnotation(SingleClick.class);
                onItemClickAnnotation = annotation;
            }
            aspectOf.aroundJoinPoint(new OnItemClickClosure(args).linkClosureAndJoinPoint(69648), (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged, including checked ones.
            throw rethrow(throwable);
        }
    }

    // Records the row so onActivityResult can write back to it. worksid is attached only when
    // non-empty, and request code 0x01 matches the check in onActivityResult.
    static final void onItemClickBody(ListOfWorksActivity listOfWorksActivity, View view, WorksBean.ContentBean data, int i, String worksid, JoinPoint jp) {
        listOfWorksActivity.itemposition = i;
        Intent intent = new Intent(listOfWorksActivity.mContext, ListOfWorksDetailsActivity.class);
        intent.putExtra("bean", data);
        if (!TextUtils.isEmpty(worksid)) {
            intent.putExtra("worksid", worksid);
        }
        listOfWorksActivity.startActivityForResult(intent, 0x01);

    }


    // The loading dialog shown here is dismissed by getShareInfoSuccess, by getShareInfoFailed, or
    // by either image load failure. Width and height are parsed only when both are non-empty;
    // otherwise zeros go to ShareUtil.
    @Override
    public void share(WorksBean.ContentBean data) {

        LoadingUtils.getInstance().showLoading(this);

        if (data != null) {
            mView = LayoutInflater.from(this).inflate(R.layout.works_share, null,false);

            ImageView iv_works_new = mView.findViewById(R.id.iv_works_new);
            ImageView image = mView.findViewById(R.id.image);
            ImageView avatar = mView.findViewById(R.id.iv_avatar);
            mIv_code =  mView.findViewById(R.id.iv_code);
            RelativeLayout rl_works_old = mView.findViewById(R.id.rl_works_old);
            RelativeLayout iv_photo_frame = mView.findViewById(R.id.iv_photo_frame);
            TextView tv_name = mView.findViewById(R.id.tv_name);

            Glide.with(this).load(data.getHead()).circleCrop().into(avatar);
            tv_name.setText(data.getUsername());

            int taskImageWidth = 0;
            int taskImageHeight = 0;
            if (!TextUtils.isEmpty(data.getTaskImageWidth()) && !TextUtils.isEmpty(data.getTaskImageHeight())) {
                taskImageWidth = Integer.parseInt(data.getTaskImageWidth());
                taskImageHeight = Integer.parseInt(data.getTaskImageHeight());
            }

            mTaskImageBox = data.getTaskImageBox();

            // A non-empty box image selects the new card layout and hides the old one; the else
            // branch does the reverse.
            if (!TextUtils.isEmpty(mTaskImageBox)) {
                iv_works_new.setVisibility(View.VISIBLE);
                rl_works_old.setVisibility(View.GONE);
                ShareUtil.setNewWH(this, taskImageWidth, taskImageHeight, iv_works_new);


                Glide.with(ListOfWorksActivity.this).load(mTaskImageBox)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                LoadingUtils.getInstance().dismiss();
                                ToastUtils.show("分享失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                iv_works_new.setBackground(resource);
                                // Share info is requested only once the image has loaded, so the
                                // bitmap captured later in setImage already holds it.
                                mPresenter.getShareInfo(data.getId(), UserManager.getInstance().getLoginBean().getUser().getId());
                                return false;
                            }
                        })
                        .into(iv_works_new);
            } else {
                iv_works_new.setVisibility(View.GONE);
                rl_works_old.setVisibility(View.VISIBLE);
                mTaskImage = data.getTaskImage();
                ShareUtil.setOldWH(this, taskImageWidth, taskImageHeight, image, iv_photo_frame);
                Glide.with(ListOfWorksActivity.this).load(mTaskImage)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                LoadingUtils.getInstance().dismiss();
                                ToastUtils.show("分享失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                image.setBackground(resource);
                                mPresenter.getShareInfo(data.getId(), UserManager.getInstance().getLoginBean().getUser().getId());
                                return false;
                            }
                        })
                        .into(image);
            }
        }
    }


    @Override
    public void onAvatarClick(int position, WorksBean.ContentBean bean) {
        Intent intent = new Intent(mContext, MyHomePageActivity.class);
        intent.putExtra("studentId", bean.getStudentId());
        mContext.startActivity(intent);
    }

    // Writes the details screen's result back to the clicked row. First the returned bean replaces
    // the item. Then the item's comment preview is rebuilt from "list". A null data intent skips
    // everything.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            WorksBean.ContentBean contentBean = data.getParcelableExtra("works_item_linian");
            if (contentBean != null) {
                ListOfWorksItem resultItem = new ListOfWorksItem(playerManager, contentBean);
                mAdapter.getData().set(itemposition, resultItem);
                mVisibilityCalculator.setRecyclerItem(itemposition, resultItem);
                mAdapter.notifyItemChanged(itemposition, contentBean);
            }
            // Read after any replacement above, so this is the returned bean when one was given.
            WorksBean.ContentBean contentBean1 = mAdapter.mDataList.get(itemposition).getData();
            List<ListOfWorksDetailsBean.ContentBean> contentBeanList = data.getParcelableArrayListExtra("list");
            if (contentBeanList != null) {
                List<CommentUserModelListBean> contentBeanList1 = contentBean1.getCommentUserModelList();
                if (contentBeanList1 != null) {
                    // Clears the preview and keeps at most two entries. With five returned
                    // comments, entries 0 and 1 are added and the loop breaks at i=2. Nothing
                    // changes when the bean has no comment list.
                    contentBeanList1.clear();
                    for (int i = 0; i < contentBeanList.size(); i++) {
                        CommentUserModelListBean listBean = new CommentUserModelListBean();
                        listBean.setUsername((contentBeanList.get(i).getUsername()));
                        listBean.setWorksWordsContent((contentBeanList.get(i).getWorksWordsContent()));
                        if (i == 2) break;
                        contentBeanList1.add(listBean);
                    }

                    ListOfWorksItem commentItem = new ListOfWorksItem(playerManager, contentBean1);
                    mAdapter.getData().set(itemposition, commentItem);
                    mVisibilityCalculator.setRecyclerItem(itemposition, commentItem);
                    mAdapter.notifyItemChanged(itemposition, contentBean1);
                }
            }
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        refreshSetting(srl_sub_list);
        srl_sub_list.setEnableRefresh(true);
        srl_sub_list.setEnableLoadMore(true);
        srl_sub_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFromRefresh = true;
                mPresenter.getLoadMoreData(type, pageNum, 0.0, 0.0, flagId, "0");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFromRefresh = false;
                mPresenter.getLoadMoreData(type, pageNum, 0.0, 0.0, flagId, "0");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAvailable = false;
        MobclickAgent.onPause(this);
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    // When the current item is available, its view holder is taken from the view tag and resumed.
    // The idle recalculation then runs again.
    @Override
    protected void onResume() {
        super.onResume();
        isAvailable = true;
        MobclickAgent.onResume(this);
        if (mVisibilityCalculator.getCurrentItem() != null && mVisibilityCalculator.getCurrentItem().isAvailable()) {
            ListOfWorkViewHolder listOfWorkViewHolder = (ListOfWorkViewHolder)
                    mVisibilityCalculator
                            .getCurrentItem().getView().getTag();
            listOfWorkViewHolder.onResume();
        }
        callScrollStateIdle();
    }

    // Posted so it runs after pending layout. When the first visible position is NO_POSITION, the
    // chain errors and RxRetryFunction retries it. If retries run out, only a log line is written
    // and the calculator is not updated.
    private void callScrollStateIdle() {
        recycleView.post(() -> {
            if (findFirstItemDisposable != null && !findFirstItemDisposable.isDisposed()) {
                findFirstItemDisposable.dispose();
            }
            findFirstItemDisposable = Observable.fromCallable(() -> mLayoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(aBoolean -> {

                        if (aBoolean == false) {
                            return Observable.error(new IllegalArgumentException("position == -1 就重试,最多重试3次"));
                        }
                        return Observable.just(true);
                    })
                    .retryWhen(new RxRetryFunction(3, 16))
                    .subscribe(aBoolean -> {
                        mVisibilityCalculator.onScrollStateIdle(mPositionInfo,
                                mLayoutManager.findFirstVisibleItemPosition(),
                                mLayoutManager.findLastVisibleItemPosition());
                    }, throwable -> {
                        LoggerUtil.e("获取不到第一个item的position");
                    });
        });
    }

    // Releases the player, disposes the retry chain and unregisters all three bus subscriptions
    // before the base teardown.
    @Override
    protected void onDestroy() {
        if (playerManager != null) {
            playerManager.release();
        }
        if (findFirstItemDisposable != null && !findFirstItemDisposable.isDisposed()) {
            findFirstItemDisposable.dispose();
        }
        RxBus.getDefault().unregister(mUpdateDataDispo);
        RxBus.getDefault().unregister(mRefreshCommentDispo);
        RxBus.getDefault().unregister(mWorksIdDispo);
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass without being declared. The return type
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
