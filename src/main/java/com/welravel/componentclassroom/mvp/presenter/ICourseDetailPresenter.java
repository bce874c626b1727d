/*
 * Course detail presenter contract: it builds drawables from strings and a default gradient, opens
 * and loads a course, and starts navigation from the course to its works wall, painter page,
 * playback, TV show, study report and teacher call pages.
 */
package com.welravel.componentclassroom.mvp.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;

import java.util.ArrayList;
import java.util.List;

public interface ICourseDetailPresenter {

    List<Drawable> getDrawableList(ArrayList<String> list);

    /**
     * The misspelled name is the declared one; implementations and callers must use it as written.
     */
    GradientDrawable getDefaultDrawalbe();

    void openCourse(String courseId, String courseName, boolean shouldReplace);

    void getCourseDetail(Context context, String courseId, String classId);

    void skipWorksWall(Context context, String courseId, CourseDetailBean courseDetailBean);

    void skipLittlePainterActivity(Context context, String courseId,
                                   String courseName, ParagraphListBean paragraphListBean);

    /**
     * coursePlayStatus is a plain int whose values this interface does not define.
     */
    void skipCoursePlayPage(Context context, int coursePlayStatus, String courseId,
                            CourseDetailBean courseDetailBean,CoursePlayStepBean coursePlayStepBean,
                            String classId, String source);

    void skipTVShow(Context context, String courseId, String courseName, String classId, String source);

    /**
     * The longest signature here, with seven String parameters; because they share a type, swapped
     * arguments still compile.
     */
    void skipStudyReport(ParagraphListBean paragraph,Context context, String courseId,
                         String courseName, int level, String chapterIdPre, String courseClassId,
                         String chapterIdLast, String source, String sourceType);

    /**
     * Takes an AppCompatActivity where the other navigation methods take a Context.
     */
    void skipTeacherCallPage(AppCompatActivity appCompatActivity, CoursePlayStepBean coursePlayStepBean,
                             CourseDetailBean courseDetailBean,String classId, ParagraphListBean paragraphListBean,String source);

}
