/*
 * Shows a paged list of student works for one course. The user can like or unlike a work, play its
 * creative-idea audio or the teacher's comment audio, and open its detail page. The works-wall
 * presenter fills the list: page 0 replaces it and later pages append, and on page 0 an empty
 * result or a failure shows a placeholder instead. Like, play and click handlers store the touched
 * item in mBean and its row in mClickPosition, and later presenter, player, timer and detail-page
 * callbacks write into that item and redraw only that row. Scrolling a row out of view, or leaving
 * the screen, pauses playback and resets the item's progress.
 */
package com.welravel.componentclassroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.WorkWallCommentBean;
import com.welravel.componentclassroom.model.bean.WorksWallBean;
import com.welravel.componentclassroom.mvp.manager.WorkDetailMvpManager;
import com.welravel.componentclassroom.mvp.manager.WorksWallMvpManager;
import com.welravel.componentclassroom.mvp.presenter.IWorkDetailPresenter;
import com.welravel.componentclassroom.mvp.presenter.IWorksWallPresenter;
import com.welravel.componentclassroom.presenter.WorkDetailPresenter;
import com.welravel.componentclassroom.presenter.WorksWallPresenter;
import com.welravel.componentclassroom.ui.adapter.WorkWallAdapter;
import com.welravel.network.utils.RxUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@MVP_V(key = "WorksWall", packaged = "com.welravel.componentclassroom.mvp",
        presenters = {WorksWallPresenter.class, WorkDetailPresenter.class})
public class WorkWallActivity extends BaseActivity implements MediaPlayerManager.OnPlayListener,WorkWallAdapter.OnItemOnclick,EmptyLottieView.ClickRefresh{

    //作品墙recyclerview
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    LinearLayoutManager linearLayoutManager;
    WorkWallAdapter mAdapter;
    @BindView(R2.id.empty_null)
    EmptyLottieView empty_null;

    // Course passed in as the "bean" extra; when it is null, analytics events are skipped and no
    // course level or date goes to the detail page.
    private CourseDetailBean mData;

    private IWorksWallPresenter mPresenter;
    private IWorkDetailPresenter mWorkDetailPresenter;

    // Zero-based page index. Load-more raises it before the request, and a failed load-more lowers
    // it again, so the next pull asks for the same page.
    private int mPage = 0;
    private String userId;

    // Cleared once a response reports the last page; the scroll listener reads it to decide on the
    // no-more-data footer.
    boolean isNeedLoadMore = true;//是否需要上拉加载更多

    // Row of the previous play tap. Playing on the same row toggles, and playing on a different
    // row switches tracks and clears the old row.
    private int mLastClickPosition;
    // Ticks counted by timerRecord since the idea audio was prepared; stopTimer sets it back to 0.
    private int count = 0;
    // Row of the item most recently liked, played or opened; -1 until the first such action.
    private int mClickPosition = -1;

    // Handles to the 500 ms reset delay and the 1 s progress ticker, kept so they can be
    // cancelled.
    private Disposable mResetSeekBarDisposable;
    private Disposable mTimerDisposable;
    MediaPlayerManager mediaPlayer;
    private String courseId;//课程id
    // Item most recently acted on. Because callbacks read this field when they fire, a newer
    // action redirects pending callbacks to the newer item.
    WorksWallBean.ContentBean mBean;
    private boolean mIsPlayMyIdea;//是否播放自己的音频列表
    private boolean mIsPlayTeacherComment;//是否播放老师点评

    // Request code for the detail page; onActivityResult acts only on results that carry it.
    public static final int REQUESTCODE = 1;

    // @SingleClick annotation of onItemClick, looked up by reflection on the first click and then
    // reused.
    private static Annotation onItemClickAnnotation;
    // Static description of onItemClick's execution, built once by preClinit when the class is
    // loaded.
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        preClinit();
    }

    // Join point description used when onItemClick runs through SingleClickAspect
    private static void preClinit() {
        Factory factory = new Factory("WorkWallActivity.java", WorkWallActivity.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.welravel.componentclassroom.ui.activity.WorkWallActivity",
                        "android.view.View:com.welravel.componentclassroom.model.bean.WorksWallBean$ContentBean:int",
                        "view:bean:position", "", "void"), 482);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_workswall;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initMediaPlayer();
        // Assigns a static field of the refresh library, so the no-more-data text applies to every
        // ClassicsFooter in the process, not just this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.public_no_moredata);


        mPresenter = WorksWallMvpManager.createWorksWallPresenterDelegate(this);
        mWorkDetailPresenter = WorkDetailMvpManager.createWorkDetailPresenterDelegate(this);
        // Current user's id, sent with the works-wall, like, unlike and comment-listen requests.
        userId = UserManager.getInstance().getUserEntity().getId();
        courseId = getIntent().getStringExtra("courseId");
        mData = (CourseDetailBean) getIntent().getSerializableExtra("bean");

        linearLayoutManager = new LinearLayoutManager(this);

        recycleView.setLayoutManager(linearLayoutManager);

        recycleView.setHasFixedSize(true);

        mAdapter = new WorkWallAdapter(this,R.layout.room_item_works_wall);

        refreshSetting(refreshLayout);

        // The page is raised before the request; getWorksWallFailed steps it back if the request
        // fails.
        refreshLayout.setOnLoadMoreListener((refreshLayout)->{
            mPage++;
            initData();
        });

        recycleView.setAdapter(mAdapter);
        // The scroll listener pauses audio from rows that leave the screen and shows the
        // no-more-data footer.
        recycleView.addOnScrollListener(mOnScrollListener);
        mAdapter.setOnItemClick(this);
        empty_null.setClickRefresh(this);

    }

    @Override
    public void initEvent() {
        // The first load uses mPage 0, so its result replaces the list.
        initData();
    }

    /**
     * 获取网络作品墙数据
     */
    private void initData() {
        // The loader is closed by getWorksWallSuccess or getWorksWallFailed.
        LoadingUtils.getInstance().showLoading(this);
        mPresenter.requestNetwork(userId, courseId, mPage, 15);
    }

    // Carries no extras, so a page opened this way gets null courseId and null mData.
    public static Intent buildIntent(Context context) {
        return new Intent(context, WorkWallActivity.class);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_menu_works_wall, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the description item opens the introduction dialog; every item still goes to the
        // base class.
        if (item.getItemId() == R.id.menu_desc) {
            CommonCenterDialog.Builder dialogBuilder = new CommonCenterDialog.Builder(WorkWallActivity.this);
            dialogBuilder.setTitle(getString(R.string.room_works_wall_introduce_title))
                    .setDescStyle(true)
                    .setDescription(getString(R.string.room_works_wall_introduce));
            dialogBuilder.setSingleButton()
                    .setSingleTextColor(R.color.public_color_92d639)
                    .setSingleText("我知道啦");
            dialogBuilder.build().showDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    // Page 0 replaces the adapter data and a later page appends to it. An empty page 0 shows the
    // empty placeholder, and an empty later page leaves the list as it is. A null bean only closes
    // the loader and the load-more spinner.
    @MVP_Itr
    public void getWorksWallSuccess(WorksWallBean bean) {
        LoadingUtils.getInstance().dismiss();
        refreshLayout.finishLoadMore();

        if (null != bean) {
            List<WorksWallBean.ContentBean> contents = bean.getContent();

            if (null != contents && contents.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                empty_null.setVisibility(View.GONE);

                if (mPage == 0){
                    mAdapter.setNewData(contents);
                } else {
                    mAdapter.addDataAll(contents);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (mPage == 0) {
                showEmptyOrNetErrorView(true);
            }

            // Once the last page is seen, the scroll listener may switch the footer to
            // no-more-data when the bottom is reached.
            if (bean.isLast()) {
                isNeedLoadMore = false;
            }

        }
    }

    // A failed load-more steps the page back and keeps the current list; for example, if mPage 2
    // fails it becomes 1, and the next pull asks for 2 again. Only a failed first page shows the
    // network-error placeholder.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getWorksWallFailed(String errorMsg) {
        LoadingUtils.getInstance().dismiss();
        refreshLayout.finishLoadMore();
        if (mPage > 0) {
            mPage--;
            return;
        }
        showEmptyOrNetErrorView(false);
    }

    /**
     * 显示网络错误或空界面占位图、监听
     *
     * @param isEmpty true代表是空、false 代表是网络错误
     */
    private void showEmptyOrNetErrorView(boolean isEmpty) {
        // Returns without change if either bound view is null; otherwise the list and the
        // placeholder are swapped, so only one of them is visible.
        if (null == refreshLayout || null == empty_null)
            return;
        refreshLayout.setVisibility(View.GONE);
        empty_null.setVisibility(View.VISIBLE);
        if (isEmpty){
            empty_null.setDataEmpty(getResources().getString(R.string.room_works_wall_empty));
        }else {
            empty_null.setNetEmpty();
        }
    }

    // Sends an unlike or a like request based on the item's current flag. The item and row are
    // stored so that the success callbacks can flip the flag and redraw that row.
    @Override
    public void likeOrNot(WorksWallBean.ContentBean bean, int position) {
        mAdapter.isFirst = false;
        mBean = bean;
        mClickPosition = position;
        LoadingUtils.getInstance().showLoading(this);
        if (bean.isLike()){
            mWorkDetailPresenter.getCommentCancel(userId,bean.getStudentCourseTask().getId());
        }else {
            mWorkDetailPresenter.getComment(userId,bean.getStudentCourseTask().getId());
            // Only liking is reported to analytics; unliking is not.
            sensorDataEvent("点击喜欢");
        }
    }

    // Sets the like flag on mBean, the item stored by the last likeOrNot; the response body is not
    // read.
    @MVP_Itr
    public void requestCommentSuccess(WorkWallCommentBean bean) {
        LoadingUtils.getInstance().dismiss();
        mBean.setLike(true);
        mAdapter.notifyItemChanged(mClickPosition, "e");

    }

    // Clears the like flag on the item stored by the last likeOrNot and redraws its row.
    @MVP_Itr
    public void requestCommentCancelSuccess(WorkWallCommentBean bean) {
        LoadingUtils.getInstance().dismiss();
        mBean.setLike(false);
        mAdapter.notifyItemChanged(mClickPosition, "e");
    }

    // Closes the loader and shows the message if it is non-empty; mBean's like flag stays as it
    // was.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void requestNetWorkFailed(String errorMsg) {
        LoadingUtils.getInstance().dismiss();
        if (!TextUtils.isEmpty(errorMsg)){
            ToastUtils.show(errorMsg);
        }
    }

    // Toggles the item's creative-idea audio. With nothing playing, it starts this item's audio.
    // With audio playing, it pauses first. A tap on another row then starts this row's idea audio
    // and clears the old row. On the same row, it switches from the teacher comment to the idea
    // audio when the comment flag is set and the item has comments. If the idea audio was playing,
    // it only clears the idea flag, so the tap works as pause.
    @Override
    public void playMyIdea(WorksWallBean.ContentBean bean,int position) {
        mBean = bean;
        mClickPosition = position;
        mediaPlayer.setTags("myIdea");
        mIsPlayMyIdea = true;
        // The previous ticker is stopped and its count reset before any new play or pause.
        stopTimer();
        String url = bean.getStudentCourseTask().getTaskSound();
        if (!mediaPlayer.isPlaying()) {
            mIsPlayTeacherComment = false;
            mediaPlayer.play(url);
            mBean.setPlayStatus(true);
            mBean.setCommentPlayStatus(false);
            sensorDataEvent("播放创作理念");
        } else {
            mediaPlayer.pause();
            // On a different row, updateLastItem clears the old row; it reads mLastClickPosition,
            // which is updated only at the end of this method.
            if (mLastClickPosition != mClickPosition) {
                //播放下一首
                mIsPlayTeacherComment = false;
                mediaPlayer.play(url);
                mBean.setPlayStatus(true);
                mAdapter.notifyItemChanged(position, "e");
                sensorDataEvent("播放创作理念");
                updateLastItem();
            }
            List<WorksWallBean.ContentBean.StudentCourseTaskCommentBean> commentContents = bean.getStudentCourseTaskComment();
            if (mIsPlayTeacherComment) {
                boolean is_have_comment = commentContents!= null && commentContents.size() > 0;
                if (is_have_comment) {
                    mIsPlayTeacherComment = false;
                    mediaPlayer.play(url);
                    mBean.setPlayStatus(true);
                    mBean.setCommentPlayStatus(false);
                    sensorDataEvent("播放创作理念");
                }
            } else {
                if (mLastClickPosition == mClickPosition) {
                    mBean.setPlayStatus(false);
                }
            }
            // In every branch where audio was playing, this item ends with its comment flag off.
            mBean.setCommentPlayStatus(false);
        }
        // mLastClickPosition moves only after the redraw, so the next tap is compared with this
        // one.
        mAdapter.notifyItemChanged(position, "e");
        mLastClickPosition = position;
    }

    // Works like playMyIdea for the item's first teacher comment: the pause, switch and toggle
    // rules are the same with the two flags swapped. Each start also reports the listen through
    // upLoadTeacherComment. It reads element 0 of the comment list, so the list must be non-empty.
    @Override
    public void playTeacherComment(WorksWallBean.ContentBean bean,int position) {
        mBean = bean;
        mClickPosition = position;
        mediaPlayer.setTags("comment");
        mIsPlayTeacherComment = true;
        stopTimer();
        String commentId = bean.getStudentCourseTaskComment().get(0).getId();
        //音频地址
        String url = bean.getStudentCourseTaskComment().get(0).getSoundComment();
        if (!mediaPlayer.isPlaying()) {
            mIsPlayMyIdea = false;
            mediaPlayer.play(url);
            mBean.setCommentPlayStatus(true);
            mBean.setPlayStatus(false);
            mWorkDetailPresenter.upLoadTeacherComment(commentId,userId);
            sensorDataEvent("点击老师点评");
        } else {
            mediaPlayer.pause();
            if (mLastClickPosition != mClickPosition) {
                //播放下一首
                mIsPlayMyIdea = false;
                mediaPlayer.play(url);
                mBean.setCommentPlayStatus(true);
                mAdapter.notifyItemChanged(position, "e");
                mWorkDetailPresenter.upLoadTeacherComment(commentId,userId);
                sensorDataEvent("点击老师点评");
                updateLastItem();
            }
            WorksWallBean.ContentBean.StudentCourseTaskBean course_task = bean.getStudentCourseTask();
            if (mIsPlayMyIdea) {
                // The switch happens only when the item has a non-empty task sound; otherwise the
                // pause stays in place.
                boolean is_have_idea = !TextUtils.isEmpty(course_task.getTaskSound());
                if (is_have_idea) {
                    mIsPlayMyIdea = false;
                    mediaPlayer.play(url);
                    mBean.setCommentPlayStatus(true);
                    mBean.setPlayStatus(false);
                    sensorDataEvent("点击老师点评");
                    mWorkDetailPresenter.upLoadTeacherComment(commentId,userId);
                }
            } else {
                if (mLastClickPosition == mClickPosition) {
                    mBean.setCommentPlayStatus(false);
                }
            }
            // In every branch where audio was playing, this item ends with its idea flag off.
            mBean.setPlayStatus(false);
        }
        mAdapter.notifyItemChanged(mClickPosition, "e");
        mLastClickPosition = position;
    }

    /**
     *更新上一次的数据
     */
    private void updateLastItem() {
        WorksWallBean.ContentBean Bean = mAdapter.getDatas().get(mLastClickPosition);
        Bean.setPlayStatus(false);
        Bean.setCommentPlayStatus(false);
        mAdapter.notifyItemChanged(mLastClickPosition,"e");

    }

    // Opens the detail page of the clicked work
    static final void onItemClickBody(WorkWallActivity activity, View view, WorksWallBean.ContentBean bean,
            int position, JoinPoint point) {
        activity.mAdapter.isFirst = true;
        activity.mBean = bean;
        activity.mClickPosition = position;
        //从bean中取出id
        String temId = bean.getStudentCourseTask().getId();
        Intent mIntent = new Intent(activity, WorkDetailActivity.class);
        // The current like flag goes to the detail page; a changed flag that comes back is applied
        // in onActivityResult.
        mIntent.putExtra("isLike", bean.isLike());
        mIntent.putExtra("taskId", temId);
        // Course level and date are sent only when both are non-empty.
        if (activity.mData != null && !TextUtils.isEmpty(activity.mData.getStageNo())
                && !TextUtils.isEmpty(activity.mData.getTerm())) {
            mIntent.putExtra("courseLevel", activity.mData.getStageNo());
            mIntent.putExtra("courseDate", activity.mData.getTerm());
        }
        // Started for a result with REQUESTCODE, so the returned like flag can be written into
        // mBean, which was set to this item above.
        activity.startActivityForResult(mIntent, REQUESTCODE);
        activity.sensorDataEvent("进入作品墙详情");
    }

    // The click is handed to SingleClickAspect, which decides whether onItemClickBody runs
    @Override
    @SingleClick
    public void onItemClick(View view, WorksWallBean.ContentBean bean,int position) {
        try {
            // The join point records this call's arguments for the aspect, with the position
            // boxed.
            JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{view, bean, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order here must match the order in which OnItemClickClosure.run casts the
            // elements.
            Object[] state = {this, view, bean, Conversions.intObject(position), point};
            ProceedingJoinPoint proceedingPoint = new OnItemClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onItemClickAnnotation;
            // The annotation is looked up once by reflection and cached in the static field.
            if (annotation == null) {
                annotation = WorkWallActivity.class
                        .getDeclaredMethod("onItemClick", View.class, WorksWallBean.ContentBean.class, int.class)
                        .getAnnotation(SingleClick.class);
                onItemClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect or the body leave unwrapped, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    // Analytics are sent only when the course bean was passed in; type names the user action.
    private void sensorDataEvent(String type) {
        if (mData != null){
            SensorsDataEvent.paintingWallEvent(mData.getCourseName(),mData.getStageNo(),mData.getTerm(),type);
        }
    }


    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(this);
    }

    // Only the idea audio starts the progress ticker and stores its duration on mBean; a teacher
    // comment does neither.
    @Override
    public void onPrepared() {
        if (mediaPlayer.getTags().equals("myIdea")){
            if (mBean != null){
                timerRecord();
                mBean.setDuration(mediaPlayer.getDuration());
            }
        }
    }

    @Override
    public void onPlayError() {

    }

    // When the idea audio ends, progress is set to the full duration and redrawn, the ticker
    // stops, and resetSeekBar clears the item 500 ms later. When a comment ends, its play flag is
    // cleared, and the reset is scheduled only if the item's progress is above 0.
    @Override
    public void onPlayCompleted() {
        if (mediaPlayer.getTags().equals("myIdea")){
            if (mBean != null){
                //将当前的播放进度设置成总时间
                mBean.setProgress(mediaPlayer.getDuration());
                mAdapter.notifyItemChanged(mClickPosition, "e");
                stopTimer();
                resetSeekBar();
            }
        }

        //播放点评结束
        if (mediaPlayer.getTags().equals("comment")){
            if (mBean != null){
                boolean is_initial_value = mBean.getProgress() > 0;
                if (is_initial_value) {
                    resetSeekBar();
                }
                mBean.setCommentPlayStatus(false);
                mAdapter.notifyItemChanged(mClickPosition, "e");
            }
        }
    }

    @Override
    public void Skip() {

    }

    // After 500 ms on the main thread, zeroes the progress, duration and timer count of mBean as
    // it is when the timer fires, clears its idea flag and redraws mClickPosition. This keeps the
    // full progress from onPlayCompleted on screen briefly before it drops to 0.
    public void resetSeekBar() {
        mResetSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe((it) -> {
                    if (mBean != null) {
                        mBean.setProgress(0);
                        mBean.setDuration(0);
                        mBean.setTimerCount(0);
                        mBean.setPlayStatus(false);
                    }

                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mClickPosition, "e");
                    }

                });

    }


    // Each second, count goes up by one, the item's timer count becomes count times 1000, its
    // progress becomes the player's position, and the row is redrawn; for example, after three
    // ticks timerCount is 3000.
    public void timerRecord() {

        mTimerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe((it) -> {
                    count++;
                    if (mBean != null) {
                        mBean.setTimerCount(count * 1000);
                        mBean.setProgress(mediaPlayer.getCurrentPosition());
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mClickPosition, "e");
                    }
                });
    }


    // count is reset even when no ticker was running.
    public void stopTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        count = 0;
    }

    // Only an OK result for REQUESTCODE that has data is used. The returned like flag, false if
    // absent, is stored on mBean and its row is redrawn.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                if (mBean != null) {
                    mBean.setLike(data.getBooleanExtra("isLike", false));
                }
                mAdapter.notifyItemChanged(mClickPosition, "e");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // Pauses any playback and clears both flags of the current and previous rows. Then it cancels
    // a pending reset and schedules a fresh one for mBean, whether or not anything was playing.
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        stopTimer();
        if (mediaPlayer != null && mediaPlayer.isPlaying() && mAdapter != null) {
            mediaPlayer.pause();
            mBean.setPlayStatus(false);
            mBean.setCommentPlayStatus(false);
            mAdapter.notifyItemChanged(mClickPosition, "e");
            updateLastItem();
        }

        if (mResetSeekBarDisposable != null) {
            mResetSeekBarDisposable.dispose();
        }
        resetSeekBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is created only in initView, so after release this activity does not play
        // again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }

    // This watches the first and last visible rows. When the top row scrolls away, the view that
    // was first goes to pauseIfScrolledOut. When the bottom row scrolls away, the view that was
    // last goes to pauseIfScrolledOut. Both views are then re-captured.
    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int mLastVisibleItemPosition;
        private int mFirstVisibleItemPosition;
        private View firstView;
        private View lastView;
        // Starts at -1, so the first onScrolled takes the first branch and captures the edge
        // views. pauseIfScrolledOut gets null that time and does nothing.
        private int firstItemPosition = -1;
        private int lastItemPosition;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            mFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int childCount = linearLayoutManager.getChildCount();
            // Scrolling down: the first visible index grew, for example from 2 to 3, so the view
            // captured at the top has left.
            if (firstItemPosition < mFirstVisibleItemPosition) {
                firstItemPosition = mFirstVisibleItemPosition;
                lastItemPosition = mLastVisibleItemPosition;
                pauseIfScrolledOut(firstView);
                firstView = recyclerView.getChildAt(0);
                lastView = recyclerView.getChildAt(childCount - 1);
            } else if (lastItemPosition > mLastVisibleItemPosition) {
                firstItemPosition = mFirstVisibleItemPosition;
                lastItemPosition = mLastVisibleItemPosition;
                pauseIfScrolledOut(lastView);
                firstView = recyclerView.getChildAt(0);
                lastView = recyclerView.getChildAt(childCount - 1);
            }


        }

        // When a view is given and audio is playing, it pauses playback, stops the ticker, clears
        // both flags of mBean and redraws mClickPosition. RecyclerView rejects adapter
        // notifications while it computes a layout, so in that case the update is posted to run
        // afterwards.
        public void pauseIfScrolledOut(View view) {
            mAdapter.isFirst = true;
            if (view != null) {
                if (null == mediaPlayer){
                    return;
                }
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    stopTimer();
                    int position = recycleView.getChildAdapterPosition(view);
                    if (recycleView.isComputingLayout()) {
                        recycleView.post(() -> {
                            mBean.setPlayStatus(false);
                            mBean.setCommentPlayStatus(false);
                            if (mAdapter != null) {
                                mAdapter.notifyItemChanged(mClickPosition, "e");
                            }
                        });
                    } else {
                        mBean.setPlayStatus(false);
                        mBean.setCommentPlayStatus(false);
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(mClickPosition, "e");
                        }
                    }
                }
            }
        }

        // When scrolling stops on the last item and no pages remain, the footer switches to
        // no-more-data; for example, with 30 items, index 29 plus 1 equals 30. The index comes
        // from the latest onScrolled.
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //是否需要加载更多
                if (mLastVisibleItemPosition + 1 == mAdapter.getItemCount() && !isNeedLoadMore && null != refreshLayout) {
                    setNoMoreDataView(refreshLayout);
                }
            }
        }
    };

    // Retry from the placeholder: going back to page 0 means the response replaces the list, and
    // success makes the list visible again.
    @Override
    public void refresh() {
        empty_null.setVisibility(View.GONE);
        mPage = 0;
        initData();
    }

    // Casting to the inferred type parameter throws a checked Throwable without declaring it. The
    // method never returns; its RuntimeException type only lets callers write throw rethrow(...).
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
