/*
 * Static helpers that open the classroom's screens and queue course progress for sync. The painter
 * and camera screens open only after a runtime permission request succeeds, and a tapped image
 * opens in a full-screen viewer. syncCourseData stores a progress record in the local GreenDao
 * database on an IO thread.
 */
package com.welravel.componentclassroom.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.welravel.component.model.bean.CourseSyncDataBean;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.ui.activity.CameraActivity;
import com.welravel.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.componentclassroom.ui.activity.LittlePainterActivity;
import com.welravel.componentclassroom.ui.activity.SwipeActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class RoomRouterUtil {

    public static void skipLittlePainterActivity(Activity activity, String courseId, String nextChapterId, ParagraphListBean paragraphListBean) {
        // The activity must be a FragmentActivity for RxPermissions. requestEachCombined emits a
        // single result that is granted only when all four permissions are granted.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(activity, LittlePainterActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("nextChapterId", nextChapterId);
                        intent.putExtra("bean", paragraphListBean);
                        activity.startActivity(intent);
                        // Only the course player is closed after the painter starts. Other callers
                        // stay on the back stack.
                        if (activity instanceof CoursePlayerActivity) activity.finish();
                    } else {
                        ToastUtils.show(activity.getString(R.string.public_no_camera_permission));
                    }
                });
    }

    public static void skipCameraActivity(Activity activity, String courseId, String currentChapterId, String nextChapterId) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        // Same combined request, but without audio recording. The caller is not finished here.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(activity, CameraActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("currentChapterId", currentChapterId);
                        intent.putExtra("nextChapterId", nextChapterId);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.show(activity.getString(R.string.public_no_sd_permission));
                    }
                });
    }

    public static void lookBigImg(final Context context, String imgUrl) {
        ArrayList<String> list = new ArrayList();
        list.add(imgUrl);
        Intent intent = new Intent();
        intent.setClass(context, SwipeActivity.class);
        intent.putStringArrayListExtra("imagelist", list);
        intent.putExtra("position", 1);
        // Scene transitions exist from API 21. On those versions the context must be an Activity
        // for the cast to work, while older versions start the viewer plainly.
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context);
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    public static void syncCourseData(boolean isOffline, String accountCourseId, final String courseId, final String chapterId, final String type, final String lightUp, final String segmentId) {
        // In offline mode nothing is recorded.
        if (isOffline) {
            return;
        }
        // The database insert runs on an IO thread, so this returns before the record is written.
        ThreadUtils.doOnIOThread(() -> {
            CourseSyncDataBean data = new CourseSyncDataBean();
            data.setCourseId(courseId);
            data.setStudentId(accountCourseId);
            if (!TextUtils.isEmpty(chapterId))
                data.setChapter(chapterId);
            data.setType(type);
            // The star value is stored only for PARAGRAPH_STAR records. Empty chapter and
            // paragraph ids are left unset.
            if ("PARAGRAPH_STAR".equals(type)) {
                data.setStar(lightUp);
            }
            if (!TextUtils.isEmpty(segmentId))
                data.setParagraph(segmentId);
            GreenDaoManager.getInstance().getDaoSession().getCourseSyncDataBeanDao().insert(data);
        });
    }
}
