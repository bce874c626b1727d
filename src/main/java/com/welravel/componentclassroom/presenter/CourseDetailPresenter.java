/*
 * Drives the course detail screen: it loads the course, keeps the paragraph list and a parallel
 * list of paragraph colours, tells the server the course was opened, and starts follow-up screens
 * with the extras each one reads. getCourseDetail must run before skipCoursePlayPage, because it
 * stores the student and course ids that the play page receives. The colour list it hands to the
 * view is the kind of input getDrawableList turns into outlined backgrounds, one per paragraph in
 * the same order. Two navigation methods first ask for runtime permissions and open their screen
 * only when all of them are granted.
 */
package com.welravel.componentclassroom.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.network.response.BaseResponse;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.mvp.view.ICourseDetailView;
import com.welravel.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.componentclassroom.ui.activity.LearningReportActivity;
import com.welravel.componentclassroom.ui.activity.LittlePainterActivity;
import com.welravel.componentclassroom.ui.activity.TeacherCallActivity;
import com.welravel.componentclassroom.ui.activity.WorkWallActivity;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDetailPresenter {

    /**
     * Remembered from the last getCourseDetail call and read by skipCoursePlayPage; null until
     * that call runs.
     */
    private String mStudentId;
    private String mCourseId;

    private ICourseDetailView mView;

    /**
     * Colour string of each paragraph, where index i matches paragraphList index i; the same list
     * object is passed to the view on every success.
     */
    private ArrayList<String> mColorList = new ArrayList<>();

    private List<ParagraphListBean> paragraphList = new ArrayList<>();

    private static final int MAXOPENCOURSEREQUESTTIME = 3;

    /**
     * Number of failed openCourse requests on this presenter, shared by every openCourse call and
     * its retries and compared with MAXOPENCOURSEREQUESTTIME.
     */
    private int openCourseRequestTime;

    public CourseDetailPresenter(ICourseDetailView mView) {
        this.mView = mView;
    }

    /**
     * 课程详情
     */
    @MVP_Itr
    public void getCourseDetail(Context context, String courseId, String studentId) {
        HashMap<String, String> params = new HashMap<>();
        // The ids are stored before the request is sent, so they change even if the request later
        // fails.
        mCourseId = courseId;
        mStudentId = studentId;
        params.put("courseId", courseId);
        params.put("studentId", studentId);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/student/course/getCourseDetail", params, CourseDetailBean.class, new DefaultCallBack<CourseDetailBean>() {
            @Override
            public void success(CourseDetailBean courseDetailBean) {

                if (courseDetailBean != null) {

                    // Clearing first makes both lists hold only the latest response when the
                    // detail is reloaded.
                    paragraphList.clear();

                    paragraphList.addAll(courseDetailBean.getParagraphList());

                    LoggerUtil.e("detail>>>>>>>>>>>>0000>>>>>");

                    // An empty paragraph list counts as a failure, the same as a null body or a
                    // network error, so the view gets success only when there is at least one
                    // paragraph.
                    if (null != paragraphList && paragraphList.size() > 0) {

                        if (null != mColorList) {
                            mColorList.clear();
                        }

                        // Copies each paragraph's colour in order; for example, paragraphs
                        // coloured "#FF0000" and "#00FF00" yield a list with those two strings at
                        // indexes 0 and 1.
                        for (int i = 0; i < paragraphList.size(); i++) {
                            ParagraphListBean bean = paragraphList.get(i);
                            String colour = bean.getColour();
                            mColorList.add(colour);
                        }

                        mView.onCourseDetailSuccess(courseDetailBean, mColorList);

                    } else {
                        LoggerUtil.e("detail>>>>>>>>>>>>1111>>>>>");
                        mView.onCourseDetailFail();
                    }
                } else {
                    LoggerUtil.e("detail>>>>>>>>>>>>2222>>>>>");
                    mView.onCourseDetailFail();
                }
            }

            @Override
            public void failed(String code, String msg) {
                LoggerUtil.e("detail>>>>>>>>>>>>3333>>>>>" + code + ":::::" + msg);
                mView.onCourseDetailFail();

            }
        });
    }


    /**
     * 对外开启课程
     */
    @MVP_Itr
    public void openCourse(String studentId, String courseId, boolean isLearnd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("studentId", studentId);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/course/open", params, BaseResponse.class, new DefaultCallBack<BaseResponse>() {

            // Success needs no handling, and the view is not told about the open call either way.
            @Override
            public void success(BaseResponse baseBean) {

            }

            @Override
            public void failed(String code, String msg) {
                // Trace with the limit of 3: the first failure sets the counter to 1 and retries,
                // the second sets it to 2 and retries, and the third sets it to 3 and stops, so at
                // most three attempts are made. syncCourseData runs on every failure, including
                // those that are retried.
                openCourseRequestTime++;
                if (openCourseRequestTime < MAXOPENCOURSEREQUESTTIME) {
                    openCourse(studentId, courseId, isLearnd);
                }
                RoomRouterUtil.syncCourseData(isLearnd,studentId, courseId,null,"START_COURSE",null,null);
            }

        });
    }

    /**
     * 跳转课堂播放页面
     *
     * @param position 章节
     * @param lessonNo 字符串截取节点
     */
    @MVP_Itr
    public void skipCoursePlayPage(Context context, int position, String lessonNo, CourseDetailBean courseDetailBean, CoursePlayStepBean bean, String courseType, String term) {
        // The play page gets the ids saved by getCourseDetail, not values passed here. Note the
        // keys: courseType is stored under "lessonType", term under "courseType", and the step
        // bean under "url".
        Intent intent1 = new Intent(context, CoursePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("check_index", position);
        bundle.putString("studentId", mStudentId);
        bundle.putString("courseId", mCourseId);
        bundle.putString("path", lessonNo);
        bundle.putString("lessonType", courseType);
        bundle.putString("courseType", term);
        bundle.putSerializable("data", courseDetailBean);
        bundle.putSerializable("url", bean);
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }

    /**
     * 跳转老师对话页面
     */
    @MVP_Itr
    public void skipTeacherCallPage(AppCompatActivity activity, CoursePlayStepBean bean, CourseDetailBean courseDetailBean, String lessonNo, ParagraphListBean videoUrl, String courseType) {


        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined emits one combined result, so granted is true only when all three
        // permissions are allowed.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent2 = new Intent(activity, TeacherCallActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("data", courseDetailBean);
                        // Fallback url used when no step bean is given; otherwise the url is
                        // lessonNo joined directly to the bean's video call value, with no
                        // separator.
                        String videoCall = "ff";
                        if (bean != null)
                            videoCall = lessonNo + bean.getVideoCall();
                        bundle2.putString("url", videoCall);
                        bundle2.putSerializable("bean", videoUrl);
                        bundle2.putString("courseType", courseType);
                        intent2.putExtras(bundle2);
                        activity.startActivity(intent2);
                    } else {
                        ToastUtils.show(activity.getString(R.string.public_no_sd_permission));
                    }
                });
    }


    @MVP_Itr
    public void skipStudyReport(ParagraphListBean bean,Context context, String courseId, String chapterId, int classType,String courseType, String term, String courseSupId, String courseLevel, String courseStartTime) {

        // Several extras use keys that differ from the parameter names: chapterId goes under
        // "nextChapterId", classType under "fristUpload" and courseSupId under "courseSup", and
        // the report screen must read those keys.
        Intent intent = new Intent(context, LearningReportActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("paragraphlistbean", bean);
        intent.putExtra("nextChapterId", chapterId);
        intent.putExtra("fristUpload", classType);
        intent.putExtra("courseType",courseType);
        intent.putExtra("term", term);
        intent.putExtra("courseSup", courseSupId);
        intent.putExtra("courseLevel", courseLevel);
        intent.putExtra("courseStartTime", courseStartTime);
        context.startActivity(intent);
    }

    /**
     * 跳转作品墙页面
     */
    @MVP_Itr
    public void skipWorksWall(Context context, String courseId, CourseDetailBean courseDetailBean) {
        Intent intent = new Intent(context, WorkWallActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("bean", courseDetailBean);
        context.startActivity(intent);
    }

    @MVP_Itr
    public void skipTVShow(Context context,String courseType,String courseId, String studentId,String teacherId) {
          // Navigates by ARouter path rather than by class, and always sets LIVE_IS_OVER to 1.
          ARouter.getInstance().build("/room/TVSHowPlayerActivity")
                  .withInt("LIVE_IS_OVER",1)
                  .withString("courseType",courseType)
                  .withString("COURSE_ID",courseId)
                  .withString("STUDENT_ID",studentId)
                  .withString("TEACHER_ID",teacherId)
                  .navigation(context);
    }

    @SuppressLint("CheckResult")
    @MVP_Itr
    public void skipLittlePainterActivity(Context context, String courseId, String TVLiveShow, ParagraphListBean bean) {

            // The context must be a FragmentActivity, because it is cast for RxPermissions; any
            // other context throws ClassCastException. Unlike skipTeacherCallPage, this also
            // requests write permission.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            Intent intent = new Intent(context, LittlePainterActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("TVLiveShow", TVLiveShow);
                            intent.putExtra("bean", bean);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.show(context.getString(R.string.public_no_camera_permission));
                        }
                    });
    }

    /**
     * Builds one background per colour in the given order, each with a white fill, a 5 px stroke
     * in that colour and 20 px corners; e.g. ["#FF0000"] gives a single red-outlined rounded
     * drawable. Color.parseColor throws IllegalArgumentException for any string it cannot parse,
     * which aborts the whole list.
     */
    @MVP_Itr
    public List<Drawable> getDrawableList(ArrayList<String> mColorList) {
        List<Drawable> drawables = new ArrayList<>();
        int backGroundColor = Color.parseColor("#FFFFFF");
        for (int i = 0; i < mColorList.size(); i++) {
            String color = mColorList.get(i);
            int strokeColor = Color.parseColor(color);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backGroundColor);
            drawable.setStroke(5, strokeColor);
            drawable.setCornerRadius(20f);
            drawables.add(drawable);
        }
        return drawables;
    }

    /**
     * Has the same white fill, 5 px stroke and 20 px corners as the getDrawableList drawables, but
     * with the fixed stroke colour #E6E6E6.
     */
    @MVP_Itr
    public GradientDrawable getDefaultDrawalbe() {
        int backGroundColor = Color.parseColor("#FFFFFF");
        int strokeColor = Color.parseColor("#E6E6E6");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backGroundColor);
        drawable.setStroke(5, strokeColor);
        drawable.setCornerRadius(20f);
        return drawable;
    }
}
