/*
 * Presenter for a course player screen. It parses a local step-description JSON for the view and
 * posts learning events to server endpoints as form maps tagged with subject "WRITE_APP". Those
 * events are chapter open and complete, course complete, paragraph star, paragraph learned, like
 * feedback, AI answers and watch time. When a chapter, course, star or paragraph-learned post
 * fails, the same values go to RoomRouterUtil.syncCourseData with an event tag, together with the
 * mIsLearnd flag that setIsLearnd stores. Two helpers read and update a list of per-chapter
 * learned paragraph indexes, which are held as strings.
 */
package com.welravel.componentclassroom.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welravel.network.response.BaseResponse;
import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.model.bean.AccountBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.LearnedParagraphBean;
import com.welravel.componentclassroom.model.bean.ParagraphLearnedBean;
import com.welravel.componentclassroom.mvp.view.ICoursePlayerView;
import com.welravel.componentclassroom.util.JsonUtil;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.thread.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoursePlayerPresenter {
    /**
     * View receiving results; completedCourse null-checks it before use, while parseJson calls it
     * directly.
     */
    private ICoursePlayerView mView;
    /**
     * Read when a failure callback runs, not when the request is sent, so a setIsLearnd call made
     * while a post is pending changes what that post's fallback sync sends.
     */
    private boolean mIsLearnd;

    public CoursePlayerPresenter(ICoursePlayerView mCoursePlayerView) {
        mView = mCoursePlayerView;
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void setIsLearnd(boolean isLearnd) {
        mIsLearnd = isLearnd;
    }

    @SuppressWarnings("unused")
    @ExecuteOn(thread = ThreadMode.ASYNC)
    @MVP_Itr
    public void parseJson(String path) {
        // Runs on an async thread per the annotation, so the view callbacks below are invoked from
        // that thread, not the UI thread.
        String json = JsonUtil.getJson(path);
        Gson gson = new Gson();
        try {
            // Gson returns null for a null JSON string, and that null reaches onParseJsonSuccess
            // instead of the failure path; an exception thrown inside onParseJsonSuccess is also
            // caught and reported as onParseJsonFail.
            CoursePlayStepBean data = gson.fromJson(json, CoursePlayStepBean.class);
            mView.onParseJsonSuccess(data);
        } catch (Exception e) {
            mView.onParseJsonFail();
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void openChapter(final String studentId, final String courseId, final String chapter) {
        // The server response is ignored on success; only failure triggers a local sync, tagged
        // START_CHAPTER with no star or paragraph.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("chapter", chapter);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance()
                .post("ts/v2/teaching/student/course/chapter/open", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean result) {

                    }

                    @Override
                    public void failed(String code, String msg) {
                        LoggerUtil.e("START_CHAPTER====");
                        RoomRouterUtil.syncCourseData(mIsLearnd, studentId, courseId, chapter, "START_CHAPTER", null, null);
                    }
                });
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void completedChapter(final String studentId, final String courseId, final String chapter) {
        // Same shape as openChapter, but the failure fallback is tagged COMPLETED_CHAPTER.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("chapter", chapter);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance()
                .post("ts/v2/teaching/student/chapter/completed", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean result) {

                    }

                    @Override
                    public void failed(String code, String msg) {
                        LoggerUtil.e("COMPLETED_CHAPTER====");
                        RoomRouterUtil.syncCourseData(mIsLearnd, studentId, courseId, chapter, "COMPLETED_CHAPTER", null, null);
                    }
                });
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void completedCourse(final String studentId, final String courseId) {
        // No chapter is involved, so the fallback sync passes null in the chapter slot; this is
        // the only network call here whose success notifies the view.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance()
                .post("ts/v2/teaching/student/course/completed", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean accountBean) {
                        if (mView != null) {
                            mView.currentCourseCompelte();
                        }

                    }

                    @Override
                    public void failed(String code, String msg) {
                        RoomRouterUtil.syncCourseData(mIsLearnd, studentId, courseId, null, "COMPLETED_COURSE", null, null);
                    }
                });
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void postStar(final String studentId, final String courseId, final String chapter, final String paragraph, final int starNum) {
        HashMap<String, Object> map = new HashMap<>();
        // Converted once so that the request and the failure fallback send the identical string,
        // e.g. 3 becomes "3".
        final String starNumStr = String.valueOf(starNum);
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        // This endpoint takes the chapter under "chapterId", whereas the other chapter calls use
        // "chapter".
        map.put("chapterId", chapter);
        map.put("paragraph", paragraph);
        map.put("star", starNumStr);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/paragraph/star", map, BaseResponse.class
                , new DefaultCallBack<BaseResponse>() {
                    @Override
                    public void success(BaseResponse response) {

                    }

                    @Override
                    public void failed(String exception, String msg) {
                        LoggerUtil.e("PARAGRAPH_STAR===");

                        // Star goes in the sixth argument and paragraph in the seventh;
                        // uploadParagraphLearned reuses that seventh slot for its index.
                        RoomRouterUtil.syncCourseData(mIsLearnd, studentId, courseId, chapter, "PARAGRAPH_STAR", starNumStr, paragraph);
                    }
                });
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void uploadParagraphLearned(final String studentId, final String courseId, final String chapter, final int paragraphIndex) {

        HashMap<String, Object> map = new HashMap<>();
        final String paragraphIndexStr = String.valueOf(paragraphIndex);
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("chapter", chapter);
        // Sent to the server as an int, while the fallback below receives the string form, e.g. 4
        // becomes "4", with null in the star slot.
        map.put("paragraphIndex", paragraphIndex);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/course/chapter/paragraph/learned", map, ParagraphLearnedBean.class,
                new DefaultCallBack<ParagraphLearnedBean>() {
                    @Override
                    public void success(ParagraphLearnedBean class2LearnProgressBeans) {

                    }

                    @Override
                    public void failed(String exception, String msg) {

                        LoggerUtil.e("PARAGRAPH_LEARNED===");

                        RoomRouterUtil.syncCourseData(mIsLearnd, studentId, courseId, chapter, "PARAGRAPH_LEARNED", null, paragraphIndexStr);
                    }
                });
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void uploadLikeOrNotData(String studentId, String courseId, boolean like) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        // true is sent as 1 and false as 0; failures are dropped with no local sync.
        map.put("isLike", like ? 1 : 0);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/course/feedback/isLike", map, BaseResponse.class,
                new DefaultCallBack<BaseResponse>() {
                    @Override
                    public void success(BaseResponse result) {

                    }

                    @Override
                    public void failed(String code, String msg) {

                    }
                });
    }

    @SuppressWarnings("unused")
    @MVP_Itr
    public void uploadLikeMore(final String json) {
        RxNet.getInstance().postJson("ts/v2/teaching/student/course/feedback/likeMore", json, BaseResponse.class,
                new DefaultCallBack<BaseResponse>() {
                    @Override
                    public void success(BaseResponse result) {

                    }

                    @Override
                    public void failed(String code, String msg) {

                    }
                });
    }


    @MVP_Itr
    public void uploadAiSubject(final String studentId, final String courseId, String paragraph, String answerId, long actionTime, boolean result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("courseId", courseId);
        // The paragraph argument is sent under the key "lessonType".
        map.put("lessonType", paragraph);
        // The caller's actionTime is sent as answerSpeed, while the "actionTime" key gets the
        // current time in whole seconds, e.g. 12345 ms becomes 12.
        map.put("answerSpeed", actionTime);
        map.put("actionTime", System.currentTimeMillis() / 1000);
        // Long.valueOf throws NumberFormatException for a null or non-numeric answerId, so no
        // request is sent and the exception reaches the caller.
        map.put("answerId", Long.valueOf(answerId));
        // A correct result is encoded as 1 and an incorrect one as 2.
        map.put("answer", result ? 1 : 2);
        map.put("subject", "WRITE_APP");
        LoggerUtil.e("actionTime====="+actionTime);
        RxNet.getInstance()
                .post("ts/v1/teaching/student/course/ai/upload", map, String.class, new DefaultCallBack<String>() {

                    @Override
                    public void failed(String code, String msg) {

                    }

                    @Override
                    public void success(String result) {

                    }
                });
    }

    @MVP_Itr
    public int getMaxParagraphIndexByChapterId(List<LearnedParagraphBean> data, String mChapterId) {

        if (data != null && data.size() > 0 && !TextUtils.isEmpty(mChapterId)) {
            for (int i = 0; i < data.size(); i++) {
                LearnedParagraphBean learnedParagraphBean = data.get(i);
                if (learnedParagraphBean != null && !TextUtils.isEmpty(learnedParagraphBean.getChapter())) {
                    if (learnedParagraphBean.getChapter().equals(mChapterId)) {
                        // Integer.valueOf throws NumberFormatException if the stored index is null
                        // or not numeric.
                        return Integer.valueOf(learnedParagraphBean.getParagraphIndex());
                    }
                }
            }
        }
        return 0;
    }

    @MVP_Itr
    public List<LearnedParagraphBean> resetParagraphIndexList(List<LearnedParagraphBean> data, String mChapterId, int index) {
        if (data != null && data.size() > 0) {
            boolean isExit = false;
            for (int i = 0; i < data.size(); i++) {
                LearnedParagraphBean learnedParagraphBean = data.get(i);
                String chapter = learnedParagraphBean.getChapter();
                // A null mChapterId never matches, so each call with it appends another entry.
                if (chapter != null && chapter.equals(mChapterId)) {
                    learnedParagraphBean.setParagraphIndex(String.valueOf(index));
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                // Appending requires the caller's list to be mutable.
                data.add(setData(mChapterId, index));
            }
        } else {
            // A null or empty input is replaced by a new list, so callers must use the return
            // value rather than rely on their own reference.
            data = new ArrayList<>();
            data.add(setData(mChapterId, index));
        }
        return data;
    }

    /**
     * Builds one list entry, storing the index as its decimal string.
     */
    private LearnedParagraphBean setData(String mChapterId, int index) {

        LearnedParagraphBean learnedParagraphBean = new LearnedParagraphBean();
        learnedParagraphBean.setChapter(mChapterId);
        learnedParagraphBean.setParagraphIndex(String.valueOf(index));
        return learnedParagraphBean;

    }


    @MVP_Itr
    public void postCourseWatchTime(String courseId, String studentId, long mWatchTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("watchTime", mWatchTime);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance()
                .post("ts/v2/teaching/subject/course/saveCourseWatchTime", map, String.class, new DefaultCallBack<String>() {
                    @Override
                    public void success(String result) {

                    }

                    @Override
                    public void failed(String code, String msg) {

                    }
                });
    }
}
