/*
 * Picks feedback audio and restart positions for a course's playback steps on an IO thread and
 * hands each result back on the UI thread through ICommandListener. clickTrue and clickFalse pick
 * a random clip from the current step's own list, fall back to the course-wide list, and report
 * null when both are empty or null. chainByTag scans the steps once for a named tag and for a step
 * marked "zoom_out", and reports both indices together.
 */
package com.welravel.componentclassroom.control;

import android.text.TextUtils;

import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.componentclassroom.impl.ICommandListener;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;

import java.util.List;

/**
 * desc   : 课堂播放音频指令控制模块
 */

public class CourseCommandControl {

    private ICommandListener mListener;

    private int audioIndex;
    private int zoomOutIndex = -1;                   //允许缩小的步骤index值（-1：不允许缩小）

    public CourseCommandControl(ICommandListener listener) {
        mListener = listener;
    }

    /**
     * 回答正确，触发正确语音提示
     *
     * @param curBean  当前步骤
     * @param rootBean 课程整体配置，当前步骤没有正确语音时使用
     */
    public void clickTrue(CoursePlayStepBean.StepsBean curBean, CoursePlayStepBean rootBean) {

        // A null argument returns at once and the listener is never called.
        if (curBean == null || rootBean == null) {
            return;
        }

        ThreadUtils.doOnIOThread(() -> {

            List<String> rightLists = curBean.getRights();

            String rightAudio = null;

            // The step's own list wins whenever it has at least one entry; the course-wide list is
            // read only when it does not.
            if (rightLists != null && rightLists.size() > 0) {
                int index = CommonUtil.getRandomNum(rightLists.size());
                rightAudio = rightLists.get(index);
            } else if ((rightLists = rootBean.getRights()) != null && rightLists.size() > 0) {
                int index = CommonUtil.getRandomNum(rightLists.size());
                rightAudio = rightLists.get(index);
            }

            String finalCloudFileId = rightAudio;
            // The result is posted back to the UI thread, and the listener may receive null when
            // neither list had a clip.
            ThreadUtils.runOnUiThread(() -> {
                if (mListener != null) {
                    mListener.onPlayRightAudio(finalCloudFileId);
                }
            });
        });
    }


    /**
     * 回答错误，触发错误语音提示
     *
     * @param curBean  当前步骤
     * @param rootBean 课程整体配置，当前步骤没有错误语音时使用
     */
    public void clickFalse(CoursePlayStepBean.StepsBean curBean, CoursePlayStepBean rootBean) {

        if (curBean == null || rootBean == null) {
            return;
        }

        ThreadUtils.doOnIOThread(() -> {

            List<String> errorLists = curBean.getErrors();

            String errorAudio = null;

            // This follows the same order as clickTrue: the step's error clips first, then the
            // course-wide ones.
            if (errorLists != null && errorLists.size() > 0) {
                int index = CommonUtil.getRandomNum(errorLists.size());
                errorAudio = errorLists.get(index);
            } else if ((errorLists = rootBean.getErrors()) != null && errorLists.size() > 0) {
                int index = CommonUtil.getRandomNum(errorLists.size());
                errorAudio = errorLists.get(index);
            }

            String finalErrorAudio = errorAudio;
            ThreadUtils.runOnUiThread(() -> {
                if (mListener != null) {
                    mListener.onPlayErrorAudio(finalErrorAudio);
                }
            });
        });
    }


    /**
     * 根据tag标签重置播放步骤，同时寻找需要缩小的步骤index位置
     *
     * @param steps   播放步骤
     * @param tagName 目标tag
     */
    public void chainByTag(List<CoursePlayStepBean.StepsBean> steps, String tagName) {
        if(steps == null){
            return;
        }
        ThreadUtils.doOnIOThread(() -> {
            // The tag index defaults to 0 when nothing matches, so "no match" and "match at step
            // 0" reach the listener as the same value.
            int tagIndex = 0,zoomOutIndex = -1;
            for (int step = 0; step < steps.size(); step++) {
                String tag = steps.get(step).getTag();
                String scale = steps.get(step).getScale();
                if(!TextUtils.isEmpty(tag)
                        && !TextUtils.isEmpty(tagName)
                        && tag.equals(tagName)){
                    tagIndex = step;
                }
                if(!TextUtils.isEmpty(scale) && scale.equals("zoom_out")){
                    zoomOutIndex = step;
                }
                // The scan stops once both are found, so the first hit can stick: with tags [x, a,
                // a] and "zoom_out" at step 0, tagIndex is 1. Without that early stop a later
                // match overwrites an earlier one, and a match at step 0 never stops the scan.
                if(tagIndex > 0 && zoomOutIndex > -1){
                    break;
                }
            }

            int finalTagIndex = tagIndex;
            int finalZoomOutIndex = zoomOutIndex;
            ThreadUtils.runOnUiThread(() -> {
                if (mListener != null) {
                    mListener.onResetTagResult(finalTagIndex, finalZoomOutIndex);
                }
            });
        });
    }
}
