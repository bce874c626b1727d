/*
 * Plays back a recorded teacher comment: initData fetches the comment detail and its audio URL,
 * and when a timeline link is present it downloads and parses a JSON list of ClassActionInfo.
 * While audio plays, the view calls onEventPoint with the current position, and actions whose
 * timePoint has passed go to the view in list order, tracked by mCurrentPositionEvent. onSeekPoint
 * and onAudioComplete move that index. isLoadSuccess holds back audio start until loading
 * finishes. A scheduled executor rotates covers until onDestroy, and the remaining methods post
 * logs or fetch and send feedback.
 */
package com.welravel.componentclassroom.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.componentclassroom.model.bean.ClassActionInfo;
import com.welravel.componentclassroom.model.bean.ClassPreviewBaseInfo;
import com.welravel.componentclassroom.model.bean.LoadingSendBean;
import com.welravel.componentclassroom.model.bean.SendLoadingSuccessBean;
import com.welravel.componentclassroom.model.bean.Student_Dialog_TabBean;
import com.welravel.componentclassroom.mvp.view.IPreviewView;
import com.welravel.componentclassroom.util.FileUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.network.request.IRequest;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PreviewPresenter {
    /**
     * Timeline actions in the order the file lists them; the list is null until a download parses
     * and stays null when the comment has no timeline.
     */
    private List<ClassActionInfo> mDataList;
    private String mAudioPath;
    /**
     * Index of the next action to fire; -1 means nothing has loaded yet and makes onEventPoint and
     * onSeekPoint return at once.
     */
    private int mCurrentPositionEvent = -1;
    /**
     * Set only once loading ends, with or without a timeline, so a failed download leaves it
     * false.
     */
    private boolean isLoadSuccess = false;
    private IPreviewView mView;
    /** Turns the covers until onDestroy shuts it down. */
    private ScheduledExecutorService mCoverScheduler;

    public PreviewPresenter(IPreviewView view) {
        mView = view;
    }

    /**
     * 初始化数据
     */
    @MVP_Itr
    public void initData(String id) {
        // Earlier actions are cleared before fetching again, but the index and load flag keep
        // their values until the new load completes.
        if (null != mDataList) {
            mDataList.clear();
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RxNet.getInstance().get("tm/v2/teacher/manager/task/getCommentDetailById", map, ClassPreviewBaseInfo.class, new DefaultCallBack<ClassPreviewBaseInfo>() {
            @Override
            public void success(ClassPreviewBaseInfo info) {
                // Without a task comment nothing reaches the view and the load flag stays
                // unchanged, so onAudioStart keeps showing its not-loaded toast.
                if (info.getTaskComment() == null) {
                    return;
                }
                mAudioPath = info.getTaskComment().getSoundComment();
                mView.onUpdateData(info);
                String otherCommentJson = info.getOtherCommentJson();
                // An empty link means audio-only playback, which is ready at once with no actions
                // to fire.
                if (otherCommentJson.equals("")) {
                    mCurrentPositionEvent = 0;
                    isLoadSuccess = true;
                } else {
                    downloadFile(otherCommentJson);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.onToast("接口数据获取失败");
            }
        });
    }

    /**
     * Writes the timeline to point.json in the view's cache directory, then reads and parses it,
     * and only this success path marks loading as done.
     */
    private void downloadFile(String url) {
        RxNet.getInstance().downloadFile(url, mView.onCacheDir() + "/point.json", new IRequest.DownloadCallback<String>() {
            @Override
            public void success(String path) {
                String jsonData = FileUtils.readLocalFile(path);
                Log.e("QING", "文件读取并解析成功 JsonData " + jsonData);
                Type type = new TypeToken<List<ClassActionInfo>>() {
                }.getType();
                // Gson builds the list of ClassActionInfo through the TypeToken's generic type,
                // and the index then restarts at the first action.
                mDataList = new Gson().fromJson(jsonData, type);
                Log.e("QING", "文件读取并解析成功 list " + mDataList);
                mCurrentPositionEvent = 0;
                isLoadSuccess = true;
            }

            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.onToast("文件下载失败！！！！！msg = " + msg);
            }

            @Override
            public void start(Disposable subscribe) {

            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * 按时轮询，不管播放器状态如何
     */
    @MVP_Itr
    public void onScheduledCover() {
        // Ticks every 2000 ms from now, on the scheduler's own thread. A later call shuts the
        // earlier scheduler down and starts another.
        if (mCoverScheduler != null) mCoverScheduler.shutdownNow();
        mCoverScheduler = Executors.newScheduledThreadPool(1);
        // With an initial delay of 0 the first cover change happens at once, and onNextCover is
        // called on the pool thread rather than the caller's.
        mCoverScheduler.scheduleAtFixedRate(() -> mView.onNextCover(), 0, 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * 页面销毁时停止封面轮播
     */
    @MVP_Itr
    public void onDestroy() {
        // The field is not cleared, so a later onScheduledCover call starts a new scheduler
        // normally.
        if (mCoverScheduler != null) mCoverScheduler.shutdownNow();
    }

    /**
     * 开始播放音频
     */
    @MVP_Itr
    public void onAudioStart() {
        // Both the load flag and a non-empty audio URL are required, and if either is missing the
        // user gets the same toast.
        if (isLoadSuccess && !TextUtils.isEmpty(mAudioPath)) {
            mView.getAudioPlayer().playUrl(mAudioPath);
        } else {
            mView.onToast("数据还未加载完成");
        }
    }

    /**
     * 获取score数据是否加载成功状态
     */
    @MVP_Itr
    public boolean isLoad() {
        return isLoadSuccess;
    }

    /**
     * 音频播放暂停
     */
    @MVP_Itr
    public void onAudioPause() {
        mView.getAudioPlayer().pause();
    }

    /**
     * 音频播放继续
     */
    @MVP_Itr
    public void onAudioResume() {
        mView.getAudioPlayer().play();
    }

    /**
     * 轮训比对音频时间 触发动画效果
     */
    @MVP_Itr
    public void onEventPoint(int duration) {
        try {
            // Returns while nothing is loaded, once every action has fired, or while the player is
            // paused or stopped; exceptions are printed rather than thrown, so a failing call is
            // simply skipped.
            if (mCurrentPositionEvent == -1) {
                return;
            }
            if (mCurrentPositionEvent >= mDataList.size()) {
                return;
            }
            //暂停或结束时不执行
            if (!mView.getAudioPlayer().getPlaying()) {
                return;
            }
            if (mDataList != null && mDataList.size() > 0) {
                ClassActionInfo classActionInfo = mDataList.get(mCurrentPositionEvent);
                long recordAsk = duration;
                Log.e("QING","总数据量 = "+mDataList.size()+" 执行到的数据下标 = "+mCurrentPositionEvent);
                // At most one action fires per call even when several are due: with points 1000
                // and 1200 and a position of 1500, the first fires now and the second on the next
                // call.
                if (recordAsk >= classActionInfo.getTimePoint()) {
                    mView.onEvent(classActionInfo);
                    mCurrentPositionEvent++;
                    //如果是画板
                    if (classActionInfo.getAction() == 7) {
                        if (classActionInfo.getBgImageIndex() == -1) {
                            Log.e("QING","切换画板失败 , 未获得画板下标");
                            return;
                        }
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getBgImageIndex() == classActionInfo.getBgImageIndex()) {
                                if (recordAsk >= mDataList.get(i).getTimePoint()) {
                                    mView.onDraw(mDataList.get(i));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当进度条拖动音频播放时  判断下次数据请求
     *
     * @param progress 进度时间点
     */
    @MVP_Itr
    public void onSeekPoint(int progress) {
        Log.e("QING", "Seek = " + progress+" 执行到的数据下标 = "+mCurrentPositionEvent);
        try {
            if (mCurrentPositionEvent == -1) {
                return;
            }
            if (mDataList == null || mDataList.size() == 0) {
                return;
            }
            // A seek to the start only resets the index and replays nothing.
            if (progress == 0) {
                mCurrentPositionEvent = 0;
                return;
            }
            // The scan relies on ascending timePoint. For points 1000, 2000 and 5000, a seek to
            // 3000 re-fires items 0 and 1 if their action is 2, 3 or 4, then sets the index to 2.
            // A seek beyond every point moves the index past the last action.
            for (int i = 0; i < mDataList.size(); i++) {
                // The first action not yet reached becomes the next one for onEventPoint to fire.
                if (progress <= mDataList.get(i).getTimePoint()) {
                    mCurrentPositionEvent = i;
                    return;
                }
                // Only actions 2, 3 and 4 are replayed for skipped time, and all others, board
                // switches among them, are passed over.
                switch (mDataList.get(i).getAction()) {
                    case 2:
                    case 3:
                    case 4:
                        //如果都不符合则触发
                        mView.onEvent(mDataList.get(i));
                        break;
                    default:
                        break;
                }
            }
            mCurrentPositionEvent = mDataList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放结束调用
     */
    @MVP_Itr
    public void onAudioComplete() {
        // Rewinds the index so that a replay fires the actions again from the first.
        mCurrentPositionEvent = 0;
    }

    @MVP_Itr
    public void upLoadTeacherComment(String commentId, String reviewTeacherId) {
        // The reviewTeacherId argument is sent as studentId, and both results are ignored, so the
        // caller learns nothing of success or failure.
        Map<String, Object> map = new HashMap<>();
        map.put("taskCommentId", commentId);
        map.put("studentId", reviewTeacherId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/play/task/comment", map, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void failed(String errorCode, String msg) {

            }

            @Override
            public void success(JSONObject jsonObject) {

            }
        });
    }

    @MVP_Itr
    public void upReviewedTeacherId(String commentId, String reviewTeacherId) {
        Map<String, Object> map = new HashMap<>();
        // Here commentId goes out as studentId and reviewTeacherId as id, and results are ignored.
        map.put("studentId", commentId);
        map.put("id", reviewTeacherId);
        RxNet.getInstance().post("tm/v1/teacher/manager/saveCommentLog", map, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void failed(String errorCode, String msg) {

            }

            @Override
            public void success(JSONObject jsonObject) {

            }
        });
    }

    /**
     * 获取反馈标签
     */
    @MVP_Itr
    public void getDailogTabData(String selectType) {
        // No parameters are sent: selectType only travels back to the view with the tag list, and
        // a null list brings no callback.
        HashMap<String, String> map = new HashMap<>();
        RxNet.getInstance().getForList("ts/v1/teaching/student/feedback/tags", map, Student_Dialog_TabBean.class, new IRequest.CallBack<List<Student_Dialog_TabBean>>() {

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void success(List<Student_Dialog_TabBean> studentDialogTabBeans) {
                if (studentDialogTabBeans != null) {
                    mView.getSuccessData(studentDialogTabBeans, selectType);
                }

            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.onToast(msg);
            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * 发送反馈
     */
    @MVP_Itr
    public void sendFanKuiComment(LoadingSendBean loadingSendBean) {
        // The bean is serialized by Gson as the JSON body, and a failure reaches the view with no
        // code or message.
        RxNet.getInstance().postJson("ts/v1/teaching/student/feedback/commit", new Gson().toJson(loadingSendBean), SendLoadingSuccessBean.class, new DefaultCallBack<SendLoadingSuccessBean>() {
            @Override
            public void success(SendLoadingSuccessBean sendLoadingSuccessBean) {
                mView.getSuccessSendData(sendLoadingSuccessBean);
            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.getFailedSendData();
            }
        });
    }
}
