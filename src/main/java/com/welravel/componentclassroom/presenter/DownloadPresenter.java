/*
 * Downloads a course's content.json and then its per-chapter resource files with OkDownload, and
 * reports progress and success to the course detail view. setCourseDetail must run first, because
 * it sets the remote root URL, the local save folder and whether content.json is already on disk.
 * checkCourseChapterByPosition fills the TaskManager queue with missing public and chapter
 * resources and calls startDownload. startDownload takes the queue head, or content.json when none
 * is saved, builds its URL and save path, and hands them to downLoad. Each file is written under a
 * temporary name, renamed in callbackSuccess and popped from the queue, and the next one starts
 * until the queue is empty; failed transfers go through tryDownload, which retries up to TRY_NUM
 * times while the network is up.
 */
package com.welravel.componentclassroom.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.welravel.component.base.BaseApp;
import com.welravel.component.model.bean.FilePathBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.TaskManager;
import com.welravel.componentclassroom.event.DownloadEvent;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.mvp.view.ICourseDetailView;
import com.welravel.componentclassroom.util.CourseDetailUtil;
import com.welravel.componentclassroom.util.JsonUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DownloadPresenter {
    /**
     * Built with US symbols so its "0.0" output always uses a dot, which Float.parseFloat can read
     * back; a locale with a comma decimal separator would produce text that parseFloat rejects.
     */
    private DecimalFormat mDecimalFormat;

    /**
     * Suffix for the file while it is being written; reNameFile renames it to the real name only
     * after fetchEnd confirms the byte count.
     */
    private static final String TEMP = "_temp";

    public enum DownloadFileType {
        DEFAULT,
        OOM
    }

    /**
     * Retry limit shared by startDownload (empty queue head) and tryDownload (failed transfer),
     * both counting in downloadNum.
     */
    public static final int TRY_NUM = 3;
    // 第一次进入应用，默认下载index 0的chapter
    private static final int DOWN_CHAPTER_INDEX = 0;

    private ICourseDetailView mView;

    private Context mContext;

    private String mDownloadZipUrl;

    private String mDownloadRootUrl;

    private String mCourseRootFolderName;

    private String mJsonFilePath;

    private String mRealDownloadUrl;

    private String mContentJsonPath;

    private String mSaveRootPath;

    private String mSaveCoursePath;

    private CourseDetailBean mCourseDetailBean;

    /**
     * When false, startDownload fetches content.json instead of a queued resource, and
     * callbackSuccess parses it once it arrives.
     */
    private boolean mContenJsonExist;

    private boolean isDownload;

    private DownloadTask mDownloadTask;

    private DownloadEvent mDownloadEvent;

    /**
     * Stays -1 while content.json is fetched, and postProgress sends nothing for a negative index,
     * so that phase shows no chapter progress.
     */
    private int mChapterIndex = -1;

    /**
     * Bytes received so far for the current file; taskStart resets it to zero.
     */
    private long mStartSize;

    /**
     * Length passed to fetchStart, used as the denominator in callbackProgress.
     */
    private long mTotalSize;

    /**
     * Percentage share of one file: with 4 files in the total task list each file is worth 25.
     */
    private float mProgressRatio;

    private float currentProgress;

    /**
     * Sum of the shares of files already finished in this chapter; reset on each chapter check and
     * after the whole queue succeeds.
     */
    private float totalProgress;

    private String mRealFileName;

    private String mTempFileName;

    /**
     * Whole-number progress last sent to the view; postProgress skips an equal value unless the
     * event marks success.
     */
    private int mLastProgress = -1;

    private List<ParagraphListBean> mParagraphList;

    private CoursePlayStepBean mCoursePlayStepBean;

    /**
     * Retry counter, reset to 0 after each successful file and whenever a failure is reported to
     * the view.
     */
    private int downloadNum;

    /**
     * Set only when content.json is being fetched; firstChapterDownloadSuc measures the download
     * duration from it.
     */
    private long mStartDownloadTime;

    public DownloadPresenter(ICourseDetailView view) {
        mView = view;
    }

    @MVP_Itr
    public void setCourseDetail(Context context, CourseDetailBean courseDetailBean, ArrayList<ParagraphListBean> paragraphList) {
        mCourseDetailBean = courseDetailBean;
        mContext = context;
        mParagraphList = paragraphList;
        if (courseDetailBean != null && !TextUtils.isEmpty(courseDetailBean.getContentUrl())) {
            mCourseRootFolderName = CommonUtil.getCourseRootFolderName(courseDetailBean.getContentUrl().trim()) + File.separator;
            FlagUtil.setCourseRootPath(mCourseRootFolderName);
            mDownloadRootUrl = CommonUtil.replaceZip(courseDetailBean.getContentUrl()) + File.separator;
        }
        mSaveRootPath = FileUtil.getCourseSavePath(mContext);
        mContentJsonPath = mSaveRootPath  + mCourseRootFolderName + "content.json";
        // This flag decides whether the first startDownload call fetches content.json or a queued
        // resource.
        mContenJsonExist = CommonUtil.isFileExist(mContentJsonPath);
        mDownloadEvent = new DownloadEvent();
        mDecimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        LoggerUtil.e("CourseDetail>>>>>>>>>>>>>>mCourseRootFolderName===" + mCourseRootFolderName);
        LoggerUtil.e("CourseDetail>>>>>>>>>>>>>>mDownloadRootUrl===" + mDownloadRootUrl);
        LoggerUtil.e("CourseDetail>>>>>>>>>>>>>>mContenJsonExist===" + mContenJsonExist);
        LoggerUtil.e("CourseDetail>>>>>>>>>>>>>>mRootPath===" + mSaveRootPath  + mCourseRootFolderName);
    }

    @MVP_Itr
    public void parseJson() {
        mCoursePlayStepBean = JsonUtil.parseJson(mContentJsonPath);
        // 解析json
        mView.onParseJson(mCoursePlayStepBean, mSaveRootPath + mCourseRootFolderName);
        CourseDetailUtil.getInstance().setCoursePlayStepBean(mCoursePlayStepBean);
    }

    @MVP_Itr
    public boolean checkCourseChapterByPosition(boolean force, int position) {
        mChapterIndex = position;
        TaskManager.getInstance().clearTask();
        totalProgress = 0f;
        boolean isPublicResource = true;
        boolean isChapterResource = true;
        List<String> resource;
        if (mParagraphList != null && mParagraphList.size() > 0) {
            if (position > mParagraphList.size()) {
                return false;
            }
            if (position == DOWN_CHAPTER_INDEX) {
                // 检测公共资源是否完整
            resource = CourseDetailUtil.getInstance().checkPublicResourceDownloadComplete();
            if (resource != null && resource.size() > 0) {
                TaskManager.getInstance().addTaskList(resource);
                        isPublicResource = false;
                    }
                }
                // 检测chapter资源是否完整
            resource = CourseDetailUtil.getInstance().checkChapterDownloadComplete(position);
            if (resource != null && resource.size() > 0) {
                TaskManager.getInstance().addTaskList(resource);
                isChapterResource = false;
            }
            if (isPublicResource && isChapterResource) {
                mDownloadEvent.setPosition(position);
                mDownloadEvent.setDownloadSuccess(true);
                postProgress();
            } else {
                if (!force && mContenJsonExist) {
                    // 本地存在json，不进行下载，防止chapter重复进入点击，重复下载
                } else {
                    // 开始下载
                    startDownload();
                }
            }
            // 无需下载
            return isPublicResource && isChapterResource ? false : true;
        }
        return false;
    }

    @MVP_Itr
    public void startDownload() {
        isDownload = true;
        if (mContenJsonExist) {
            mJsonFilePath = TaskManager.getInstance().getTaskListFirst();
            LoggerUtil.e("download URL ==000==" + mJsonFilePath);
            if (TextUtils.isEmpty(mJsonFilePath)) {
                if (downloadNum < TRY_NUM) {
                    downloadNum += 1;
                    checkCourseChapterByPosition(true, mChapterIndex);
                    return;
                }
            }
        } else {
            // With no content.json the chapter index is cleared and the start time is recorded for
            // the duration event sent after chapter 0 finishes.
            mChapterIndex = -1;
            mStartDownloadTime = System.currentTimeMillis();
            if (mCourseDetailBean != null) {
                SensorsDataEvent.addCourseUploadClickEvent(mCourseDetailBean.getCourseName(),
                        mCourseDetailBean.getStageNo(), mCourseDetailBean.getTerm());
            }
        }

        if (!TextUtils.isEmpty(mJsonFilePath)) {
            // URLEncoder encodes the whole relative path, so a "/" inside it becomes %2F and a
            // space becomes "+"; paths without Chinese characters are appended unencoded.
            if (CommonUtil.hasChineseByReg(mJsonFilePath)) {
                try {
                    String downloadName = URLEncoder.encode(mJsonFilePath, "utf-8");
                    mRealDownloadUrl = mDownloadRootUrl + downloadName;
                    LoggerUtil.e("download URL ==111==" + mRealDownloadUrl);
                } catch (UnsupportedEncodingException e) {
                    mRealDownloadUrl = mDownloadRootUrl + mJsonFilePath;
                    e.printStackTrace();
                }
            } else {
                mRealDownloadUrl = mDownloadRootUrl + mJsonFilePath;
            }

            // The queued relative path is split into a directory, appended to the course folder,
            // and a file name used for the temp and final names.
            FilePathBean filPathBean = CommonUtil.getFilPathBean(mJsonFilePath);
            mRealFileName = filPathBean.getName();
            mSaveCoursePath = mSaveRootPath + mCourseRootFolderName + filPathBean.getPath();
        } else {
            mRealDownloadUrl = mDownloadRootUrl + "content.json";
            mSaveCoursePath = mSaveRootPath + mCourseRootFolderName;
            mRealFileName = "content.json";
        }
        LoggerUtil.e("download URL ====" + mRealDownloadUrl);
        // For example "content.json" is written as "content.json_temp" until it completes.
        mTempFileName = mRealFileName + TEMP;
        downLoad();
    }

    private void downLoad() {
        // Returns without starting a task once stopDownload has cleared the flag.
        if(!isDownload) return;
        // Saves into the course directory under the temp name, with one connection, no
        // pre-allocated file, progress callbacks at most every 30 ms, and a task that passes at
        // once if the file is already complete.
        mDownloadTask = new DownloadTask.Builder(mRealDownloadUrl, new File(mSaveCoursePath))
                .setFilename(mTempFileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .setPreAllocateLength(false)
                .build();
        mDownloadTask.enqueue(new DownloadListener() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                int totalTaskListSize = TaskManager.getInstance().getTotalTaskListSize();
                // With 4 files in the total list each one is worth 25; an empty list, as when only
                // content.json is fetched, gives the single file the full 100.
                mProgressRatio = totalTaskListSize > 0 ? 100f / TaskManager.getInstance().getTotalTaskListSize() : 100f;
                mStartSize = 0l;
            }

            @Override
            public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                // A 500 response cancels the task through tryDownload and retries or reports the
                // server error message.
                if (responseCode == 500) {
                    tryDownload(mRealDownloadUrl, "服务器异常，请稍后重试");
                }
            }

            @Override
            public void fetchStart(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
                mTotalSize = increaseBytes;
            }

            @Override
            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
                mStartSize += increaseBytes;
                callbackProgress();
            }

            @Override
            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                // Success requires the counted bytes to equal the content length; a short file is
                // cancelled and retried.
                if (mStartSize == contentLength) {
                    callbackSuccess();
                } else {
                    tryDownload(mRealDownloadUrl, "文件不完整");
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // Only an end with an exception triggers a retry; here the queued path, not the
                // full URL, is passed as the failure's url.
                if (realCause != null) {
                    tryDownload(mJsonFilePath, realCause.getMessage());
                    LoggerUtil.e("taskEnd====" + realCause.getMessage());
                }
            }

            @Override
            public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

            }
        });
    }

    private void callbackProgress() {
        // Example: 60 of 200 bytes with a ratio of 25 gives 7.5; if one earlier file already added
        // 25, the event shows 32.5.
        float progress = (mStartSize * mProgressRatio) / mTotalSize;
        mDownloadEvent.setPosition(mChapterIndex);
        currentProgress = Float.parseFloat(mDecimalFormat.format(progress));
        if (totalProgress > 0) {
            mDownloadEvent.setProgress(Float.parseFloat(mDecimalFormat.format(totalProgress + currentProgress)));
        } else {
            mDownloadEvent.setProgress(currentProgress);
        }
        mDownloadEvent.setDownloadSuccess(false);
        postProgress();
    }

    /**
     * 单个回调成功
     */
    private void callbackSuccess() {
        // Adds the finished file's share to the running total before the next file starts.
        totalProgress = Float.parseFloat(mDecimalFormat.format(totalProgress + currentProgress));
        // 重命名
        reNameFile();
        if (!TextUtils.isEmpty(mJsonFilePath)) {
            // content.json is never removed from the queue here; every other finished path is
            // popped from its head.
            if (!mJsonFilePath.contains("content.json")) {
                // 移除当前下载成功的url
                TaskManager.getInstance().removeTaskListFirst();
            }
        }
        // 所有课程资源下载成功。currentTaskListSize=0 or >0
        int currentTaskListSize = TaskManager.getInstance().getCurrentTaskListSize();
        // 总的文件数量
        int totalTaskListSize = TaskManager.getInstance().getTotalTaskListSize();
        // Finished count equals the total only when the queue is empty: total 4 with 1 left gives
        // 3, so the next file starts.
        int downloadSum = totalTaskListSize - currentTaskListSize;
        mDownloadEvent.setPosition(mChapterIndex);
        // The cast truncates, so 99.9 is sent as 99.
        mDownloadEvent.setProgress((int) totalProgress);
        mDownloadEvent.setDownloadSuccess(downloadSum == totalTaskListSize);
        LoggerUtil.e("downloadSum==" + downloadSum + "==totalTaskListSize===" + totalTaskListSize + "==post success ===" + mChapterIndex);
        if (downloadSum == totalTaskListSize) {
            totalProgress = 0;
            if (!mContenJsonExist) {
                // 只下载第一个chapter
                mContenJsonExist = true;
                // 解析json 开始下载
                parseJson();
            } else {
                // 单个chapter下载成功之后，不管什么情况，都需要postvent
                postProgress();
                firstChapterDownloadSuc();
            }
        } else {
            // 继续下载队列里面的任务
            startDownload();
        }
        // Each success resets the retry counter, so every file gets its own TRY_NUM attempts.
        downloadNum = 0;
    }

    private void postProgress() {
        // Events go out only for a valid chapter index. Progress is compared as an int, so 7.5
        // followed by 7.9 sends only the first, while a success event is always sent.
        int prog = (int) mDownloadEvent.getProgress();
        boolean downloadSuccess = mDownloadEvent.getDownloadSuccess();
        if (mChapterIndex >= 0 && mParagraphList != null && mChapterIndex < mParagraphList.size()) {
            if (prog != mLastProgress || downloadSuccess) {
                mDownloadEvent.setChapterType(mParagraphList.get(mChapterIndex).getChapterType());
                mView.onDownloadProgress(mDownloadEvent);
                mLastProgress = prog;
            }
        }
    }

    private void reNameFile() {
        // Moves the temp file onto the real name in the same directory and returns early when
        // either name is empty.
        if (TextUtils.isEmpty(mRealFileName) || TextUtils.isEmpty(mTempFileName)) {
            return;
        }
        File realFile = new File(mSaveCoursePath + mRealFileName);
        File tempFile = new File(mSaveCoursePath + mTempFileName);
        tempFile.renameTo(realFile);
    }

    @MVP_Itr
    public String getCourseName() {
        if (!TextUtils.isEmpty(mJsonFilePath)) {
            if (mJsonFilePath.contains(".zip")) {
                return mJsonFilePath.replace(".zip", "");
            } else {
                return null;
            }
        }
        return null;
    }

    @MVP_Itr
    public void stopDownload() {
        isDownload = false;
        if (mDownloadTask != null) {
            mDownloadTask.cancel();
        }
    }

    @MVP_Itr
    public boolean getContentJsonExist() {
        return mContenJsonExist;
    }

    @MVP_Itr
    public void setContentJsonExist(boolean contentJsonExist) {
        mContenJsonExist = contentJsonExist;
    }

    @MVP_Itr
    public boolean isDownload() {
        return isDownload;
    }

    private void firstChapterDownloadSuc() {
        // Reports only for chapter 0 after a content.json download recorded a start time, and only
        // when more than one second passed; 2500 ms is reported as 2 seconds.
        if (mChapterIndex == DOWN_CHAPTER_INDEX && mStartDownloadTime > 0 && mCourseDetailBean != null) {
            long endDownloadTime = System.currentTimeMillis();
            if (endDownloadTime - mStartDownloadTime > 1000) {
                long duration = (endDownloadTime - mStartDownloadTime) / 1000;
                if (duration > 0) {
                    SensorsDataEvent.addCourseUploadResultEvent(mCourseDetailBean.getCourseName(),
                            mCourseDetailBean.getStageNo(), mCourseDetailBean.getTerm(), String.valueOf(endDownloadTime), "Yes", "Null", duration);
                }
            }
        }
    }

    private void tryDownload(String url, String msg) {
        // Cancels the current task, then retries while the network is up and fewer than TRY_NUM
        // attempts were made. Without a network it reports the failure at once; after the last
        // retry it also reports it, resetting the counter either way.
        stopDownload();
        if (NetWorkUtil.isNetworkAvailable(mContext != null ? mContext : BaseApp.getApplication())) {
            if (downloadNum < TRY_NUM) {
                downloadNum = downloadNum + 1;
                startDownload();
            } else {
                mView.onDownloadFail(DownloadFileType.DEFAULT, url, msg);
                downloadNum = 0;
            }
        } else {
            mView.onDownloadFail(DownloadFileType.DEFAULT, url, msg);
            downloadNum = 0;
        }
    }
}
