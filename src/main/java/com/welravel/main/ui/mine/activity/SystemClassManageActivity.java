/*
 * Shows one student's system-course summary: remaining weeks, days studied, task count, course
 * level, a progress bar and unit text. On every onResume it reads the student id from the
 * launching intent and shows a loading indicator. It then loads cached SystemLessonManageBean rows
 * from GreenDao on an io thread, renders the first row on the main thread, and asks the presenter
 * for fresh data. The presenter answers through the @MVP_Itr methods: success re-renders and
 * reveals the content layout, failure shows the network-error view only when no cached bean was
 * rendered, and noSystemLesson shows the purchase prompt.
 */
package com.welravel.main.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigman.wmzx.customcardview.library.CardView;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.model.bean.SystemLessonManageBean;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.mvp.manager.SystemClassManageMvpManager;
import com.welravel.main.mvp.presenter.ISystemClassManagePresenter;
import com.welravel.main.presenter.SystemClassManagePresenter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * des :系统课概览界面
 */

@MVP_V(key = "SystemClassManage", packaged = "com.welravel.main.mvp",
        presenters = SystemClassManagePresenter.class)
public class SystemClassManageActivity extends BaseActivity implements EmptyLottieView.ClickRefresh {

    /**
     * setTextSpannable treats the last character of the three summary texts below as a unit, so
     * each of these texts must end with a one-character unit.
     */
    @BindView(R2.id.tv_last_system_class)       //剩余系统课时间
    TextView tvLastSystemClass;
    @BindView(R2.id.tv_study_total)             //累计学习时间
    TextView tvStudyTotal;
    @BindView(R2.id.tv_task)                    //累计练习碧币
    TextView tvTask;
    @BindView(R2.id.cardview)
    CardView cardview;
    @BindView(R2.id.study_pb)                   //学习进度百分比
    TextView studyPb;
    @BindView(R2.id.tv_lesson_level)            //课程等级
    TextView tvLessonLevel;
    @BindView(R2.id.pb_lesson_progress)         //课程进度
    ProgressBar pbLessonProgress;
    @BindView(R2.id.tv_current_progress)        //当前进度
    TextView tvCurrentProgress;
    @BindView(R2.id.rl_pb)
    RelativeLayout rlPb;
    @BindView(R2.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R2.id.view_error_view)
    EmptyLottieView mEmptyView;
    @BindView(R2.id.tv_progress_unit)
    TextView mTvProgressUnit;
    @BindView(R2.id.tv_unitinfo)
    TextView mTvUnitInfo;
    /**
     * Held from onCreate until onDestroy, where unbinding clears the bound view fields and the
     * renew click listener.
     */
    Unbinder mUnbinder;

    private ISystemClassManagePresenter mPresenter;
    /**
     * Shared by buildIntent, which writes the extra, and initData, which reads it back.
     */
    private static final String INTENT_EXTRAL_STUDENTID = "StudentId";
    private String mStudentId;
    /**
     * First cached row, set only by the cache read in initData; network results never replace it,
     * and requestNetworkFaild uses its null state to decide whether an error screen is needed.
     */
    private SystemLessonManageBean bean;
    /**
     * Subscription of the latest cache-then-network chain; each onResume overwrites it and
     * onDestroy disposes whichever one is current.
     */
    private Disposable mDisposable;

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_system_class_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads the bound TextViews and the error view.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = SystemClassManageMvpManager.createSystemClassManagePresenterDelegate(this);
        initView();
    }

    private void initView() {
        // Gives the texts from the layout the same number-and-unit styling before any data
        // arrives.
        setTextSpannable(tvLastSystemClass, tvStudyTotal, tvTask);
        // The error view calls back into refresh on this activity when its retry is tapped.
        mEmptyView.setClickRefresh(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loading runs on every resume, not only after creation, so coming back to the screen
        // fetches again.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // May be null when the extra is absent; it is passed to the presenter unchanged.
        mStudentId = intent.getStringExtra(INTENT_EXTRAL_STUDENTID);

        // Dismissed later by onDataRead, requestNetworkFaild or noSystemLesson, whichever runs
        // first.
        LoadingUtils.getInstance().showLoading(this);

        /* 读取本地缓存，然后请求网络 */
        mDisposable = Observable.create(new ObservableOnSubscribe<List<SystemLessonManageBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SystemLessonManageBean>> emitter) throws Exception {
                        // Runs on the io scheduler chosen by subscribeOn, keeping the database
                        // read off the main thread.
                        List<SystemLessonManageBean> beanList = GreenDaoManager.getInstance().getDaoSession().
                                getSystemLessonManageBeanDao().loadAll();
                        emitter.onNext(beanList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<SystemLessonManageBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<SystemLessonManageBean> beanList) throws Exception {
                        // Runs on the main thread because of observeOn, which onDataRead needs
                        // since it touches views. A null or empty list emits true with nothing
                        // rendered; otherwise the first row is stored in bean, rendered, and false
                        // is emitted.
                        boolean isEmpty = false;
                        if (beanList == null || beanList.isEmpty()) {
                            isEmpty = true;
                        }

                        if (isEmpty) return Observable.just(true);
                        bean = beanList.get(0);
                        if (bean != null) {
                            onDataRead(bean);
                        }
                        return Observable.just(isEmpty);
                    }
                })
                // A failed cache read still asks the network, as an empty cache does.
                .doOnError(Throwable::printStackTrace).onErrorReturnItem(true)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isEmpty) {
                        // The emitted flag is ignored: a cache hit, a miss and a failed read all
                        // lead to exactly one network request.
                        mPresenter.requestNetwork(mStudentId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Reached only if the consumer above throws, because onErrorReturnItem
                        // turns upstream errors into true.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Splits each text into value and unit: characters before the last get 2x relative size and
     * bold, and the last gets normal style, 16dip absolute size and a foreground color. For "12周"
     * (length 3), range 0–2 covers "12" and 2–3 covers "周". Each text needs at least one
     * character, because the value range ends at length minus one.
     */
    private void setTextSpannable(TextView... texts) {
        for (TextView text : texts) {
            SpannableString styledText = new SpannableString(text.getText());
            /** 数值部分加粗放大，最后一个字（单位）保持常规 */
            styledText.setSpan(new RelativeSizeSpan(2f), 0, text.getText().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, text.getText().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), text.getText().length() - 1, text.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            /** 设置单位字体大小（绝对值，单位：dip） */
            styledText.setSpan(new AbsoluteSizeSpan(16, true), text.getText().length() - 1, text.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_222222)), text.getText().length() - 1, text.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_666666)), text.getText().length() - 1, text.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setText(styledText);
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches"})
    private void onDataRead(SystemLessonManageBean data) {
        // Dismissed here because both the cache path and requestNetworkSuccess render through this
        // method.
        LoadingUtils.getInstance().dismiss();
        tvLastSystemClass.setText(data.getRemainingWeek() + "周"); //剩余的周数
        tvStudyTotal.setText(getString(R.string.day, data.getLearnedDay()));//累计学习天数
        tvTask.setText(getString(R.string.a_pic, data.getTask())); //累计练习碧币
        // setText above replaced the styled texts with plain strings, so the unit styling has to
        // be applied again after every update.
        setTextSpannable(tvLastSystemClass, tvStudyTotal, tvTask);

        /**1.进度**/
        tvLessonLevel.setText(data.getProgress());//课程等级
        /**2.进度条**/
        pbLessonProgress.setProgress(data.getProgressValue()); //课程的进度比例
        tvCurrentProgress.setText(data.getFinishedString()); //当前进度字符串
        /**3.课程完成文字*/
        mTvProgressUnit.setText(getString(R.string.complete_study, data.getProgressUnit()));
        mTvUnitInfo.setText(data.getUnitInfo());
        // Must follow the setText on mTvProgressUnit, because it reads that text back to locate
        // the unit.
        setProgressUnitStyle(data.getProgressUnit());

    }


    /**
     * Colors the first occurrence of progressUnit in the displayed text with public_color_ff6a00,
     * and the parts before and after it with public_c_222222. For the text "done 3 units" and the
     * unit "3", index is 5, so ranges 0–5 and 6–12 get the base color and 5–6 is highlighted.
     */
    private void setProgressUnitStyle(String progressUnit) {
        String text = mTvProgressUnit.getText().toString();
        int index = text.indexOf(progressUnit);
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_222222)), 0,index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_color_ff6a00)),
                index , index + progressUnit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_222222)),
                index + progressUnit.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvProgressUnit.setText(styledText);
    }

    /**
     * 请求数据结果
     *
     * @param data
     */
    @MVP_Itr
    public void requestNetworkSuccess(SystemLessonManageBean data) {
        // Undoes any earlier failure or no-lesson state before rendering; the bean field is left
        // as the cache set it.
        rlNormal.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        onDataRead(data);
    }

    @SuppressLint("NewApi")
    @MVP_Itr
    public void requestNetworkFaild(String errorCode) {
        LoadingUtils.getInstance().dismiss();
        if (bean == null) { //先看本地有没有缓存，有就不显示，反之，就显示网络异常界面
            rlNormal.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setPersonNetEmpty(-40);
        }
    }

    /**
     * 没有购买系统课
     */
    @MVP_Itr
    public void noSystemLesson() {
        LoadingUtils.getInstance().dismiss();
        // Unlike a failed request, this hides the content even when cached data was already
        // rendered.
        rlNormal.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setDistanceSkipDataEmpty("您还没有购课呦～", "立即购买系统课", -40);
    }

    /**
     * 进入
     * @param context
     * @param studentId
     * @return
     */
    public static Intent buildIntent(Context context, String studentId) {
        // The extra key is the private constant that initData reads, so this builder is the way to
        // pass the student id.
        Intent intent = new Intent(context, SystemClassManageActivity.class);
        intent.putExtra(INTENT_EXTRAL_STUDENTID, studentId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Cancels a cache read or request trigger that is still pending when the screen is
        // destroyed.
        mDisposable.dispose();
    }

    @OnClick(R2.id.tv_renew)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_renew) {
            // 续费按钮暂无操作
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Retry from the error view skips the cache and the loading indicator and asks the network
     * directly.
     */
    @Override
    public void refresh() {
        /* 数据读取，传上一个界面传来的 studentid */
        mPresenter.requestNetwork(mStudentId);
    }

    @Override
    public void Skip() {
    }

}
