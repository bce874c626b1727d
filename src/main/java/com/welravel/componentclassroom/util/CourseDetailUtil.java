/*
 * Builds the list of resource paths a course needs and compares it with the files already saved
 * under the course directory, to tell what is still to be downloaded. The course data must be set
 * first through setCoursePlayStepBean and setCourseDetailBean. getPublicChapter gathers resources
 * shared by the whole course, and subChapter gathers the audio and video of one chapter's steps.
 * The two check methods subtract the saved files that loopSdcard2 finds. Saved file paths gather
 * in one shared set that only grows until cleanAll, so the singleton carries them from one check
 * to the next unless it is cleared.
 */
package com.welravel.componentclassroom.util;

import android.text.TextUtils;

import com.welravel.component.base.BaseApp;
import com.welravel.component.util.DiskLogUtils;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.model.bean.ChapterBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.LikeWhatBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.ZonesBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class CourseDetailUtil {

    /**
     * Relative paths of saved files found by loopSdcard2. The set keeps first-found order, drops
     * duplicates, and is emptied only by cleanAll.
     */
    private LinkedHashSet<String> downloadedList = new LinkedHashSet<>();
    private CoursePlayStepBean mCoursePlayStepBean;
    /**
     * Filled by subChapter with one ChapterBean per step of the requested chapter, each holding
     * the chapter index and the step tag. It is cleared at the start of every subChapter call and
     * by cleanAll.
     */
    private List<ChapterBean> chapterTag = new ArrayList<>();
    /**
     * Chapter list. subChapter treats its size as the chapter count, and its last entry as the
     * video-call chapter when the course has one.
     */
    private List<ParagraphListBean> mParagraphList;

    private static class CourseDetailUtilHolder {
        /**
         * Lazy holder: the instance is created when getInstance first loads this nested class, and
         * JVM class initialization makes that happen once.
         */
        private static CourseDetailUtil INSTANCE = new CourseDetailUtil();
    }

    public static CourseDetailUtil getInstance() {
        return CourseDetailUtilHolder.INSTANCE;
    }

    /**
     * Returns this so the setters can be chained. The list is kept by reference.
     */
    public CourseDetailUtil setCourseDetailBean(List<ParagraphListBean> courseDetailBean) {
        this.mParagraphList = courseDetailBean;
        return this;
    }

    public CourseDetailUtil setCoursePlayStepBean(CoursePlayStepBean content) {
        this.mCoursePlayStepBean = content;
        return this;
    }

    /**
     * 公共资源
     */
    public List<String> getPublicChapter() {
        // Without step data there is nothing to collect, so an empty, mutable list is returned.
        if (mCoursePlayStepBean == null)
            return new ArrayList<>();
        //取出课程中所以信息添加进入
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();

        //总成功
        List<String> rightsList = mCoursePlayStepBean.getRights();//成功音频
        // Resources go into a LinkedHashSet, so a path used in several places appears once, in the
        // order it was first met. The right and error lists are also logged with their sizes.
        if (rightsList != null && !rightsList.isEmpty()) {
            linkedHashSet.addAll(rightsList);
            DiskLogUtils.writeLogByFileName(FlagUtil.getCourseRootPath() + "; rightsList: " + rightsList.size());
        }

        //总失败
        List<String> errorList = mCoursePlayStepBean.getErrors();//失败音频
        if (errorList != null && !errorList.isEmpty()) {
            linkedHashSet.addAll(errorList);
            DiskLogUtils.writeLogByFileName(FlagUtil.getCourseRootPath() + "; errors: " + errorList.size());
        }
        //总错误音
        List<String> errorAudios = mCoursePlayStepBean.getErrorAudios();//失败音频
        if (errorAudios != null) {
            if (errorAudios.size() > 0)
                linkedHashSet.addAll(errorAudios);
        }
        //总正确音
        List<String> rightAudios = mCoursePlayStepBean.getRightAudios();//成功音频
        if (rightAudios != null) {
            if (rightAudios.size() > 0)
                linkedHashSet.addAll(rightAudios);
        }
        //总体发奖动画
        List<CoursePlayStepBean.RatingsBean> starsBeanList = mCoursePlayStepBean.getRatings();
        // Each rating adds its Lottie file and its sounds. Empty Lottie strings and empty sound
        // lists are skipped.
        if (starsBeanList != null) {
            for (CoursePlayStepBean.RatingsBean starsBean : starsBeanList) {
                String json = starsBean.getLottie();
                if (!TextUtils.isEmpty(json))
                    linkedHashSet.add(json);

                List<String> audios = starsBean.getSounds();
                if (audios != null && !audios.isEmpty())
                    linkedHashSet.addAll(audios);
            }
        }
        //每个step中的信息
        List<CoursePlayStepBean.StepsBean> stepsBeanList = mCoursePlayStepBean.getSteps();
        // Per-step resources are the right and error lists, the subject of type "0" steps, zone
        // images, the question image, sound and background, each item's sound and image, and the
        // Lottie, dash and puzzle images. Null lists and empty strings are skipped.
        for (CoursePlayStepBean.StepsBean stepsBean : stepsBeanList) {
            List<String> errors = stepsBean.getErrors();
            if (errors != null && !errors.isEmpty()) {
                linkedHashSet.addAll(errors);
            }
            List<String> rights = stepsBean.getRights();
            if (rights != null && !rights.isEmpty()) {
                linkedHashSet.addAll(rights);
            }
            List<String> errorAudios1 = stepsBean.getErrorAudios();
            List<String> rightAudios1 = stepsBean.getRightAudios();
            if (errorAudios1 != null && !errorAudios1.isEmpty())
                linkedHashSet.addAll(errorAudios1);
            if (rightAudios1 != null && !rightAudios1.isEmpty())
                linkedHashSet.addAll(rightAudios1);
            //主题音频
            if ("0".equals(stepsBean.getType()) && !TextUtils.isEmpty(stepsBean.getSubject())) {
                linkedHashSet.add(stepsBean.getSubject());
            }
            //指令类型用到的图片
            if (stepsBean.getZones() != null && stepsBean.getZones().size() > 0) {
                for (ZonesBean zonesBean : stepsBean.getZones()) {
                    if (zonesBean != null && !TextUtils.isEmpty(zonesBean.getImage()))
                        linkedHashSet.add(zonesBean.getImage());
                }
            }
            //选择题
            String qImageUrl = stepsBean.getImage();//题图
            String qVioceUrl = stepsBean.getSound();//题干音频
            String qBackgroundUrl = stepsBean.getBackground();
            if (!TextUtils.isEmpty(qBackgroundUrl))
                linkedHashSet.add(qBackgroundUrl);
            if (!TextUtils.isEmpty(qImageUrl))
                linkedHashSet.add(qImageUrl);
            if (!TextUtils.isEmpty(qVioceUrl))
                linkedHashSet.add(qVioceUrl);
            List<LikeWhatBean> likeWhatList = stepsBean.getItems();
            if (likeWhatList != null && !likeWhatList.isEmpty()) {
                for (LikeWhatBean list : likeWhatList) {
                    if (!TextUtils.isEmpty(list.getSound())) {
                        linkedHashSet.add(list.getSound());
                    }
                    if (!TextUtils.isEmpty(list.getImage())) {
                        linkedHashSet.add(list.getImage());
                    }
                }

            }
            //动画拼图
            if (!TextUtils.isEmpty(stepsBean.getLottieJson())) {
                linkedHashSet.add(stepsBean.getLottieJson());
            }
            //点点小达人-星星
            if (!TextUtils.isEmpty(stepsBean.getDashImage())) {
                linkedHashSet.add(stepsBean.getDashImage());
            }
            //象形拼图
            if (!TextUtils.isEmpty(stepsBean.getPuzzleBackground())) {
                linkedHashSet.add(stepsBean.getPuzzleBackground());
            }
        }
        // Copied into an ArrayList so the caller can remove entries, as the check methods do.
        return new ArrayList<>(linkedHashSet);
    }

    /**
     * 返回章节需要下载的资源完整路径
     */
    public List<String> subChapter(int chapterIndex) {
        // An index at or past the chapter count, or missing course or chapter data, yields an
        // empty list.
        if (mCoursePlayStepBean == null || mParagraphList == null || mParagraphList.size() <= chapterIndex) {
            return new ArrayList<>();
        }
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        //最后一章为视频通话
        if (mParagraphList.size() - 1 == chapterIndex && !TextUtils.isEmpty(mCoursePlayStepBean.getVideoCall())) {
            // For the last chapter, when the course has a video call, that single resource is the
            // whole chapter and the steps are not scanned.
            linkedHashSet.add(mCoursePlayStepBean.getVideoCall());
            return new ArrayList<>(linkedHashSet);
        }
        ChapterBean chapterTagBean = new ChapterBean();
        ParagraphListBean bean = mParagraphList.get(chapterIndex);
        //每个step中的信息
        List<CoursePlayStepBean.StepsBean> stepsBeanList = mCoursePlayStepBean.getSteps();
        try {
            // Steps are scanned in order. Collection starts at the step whose tag equals the
            // chapter's start value and stops after the step matching the end value, with both
            // included. Example: tags A, B, C, D with start B and end C give the audio and video
            // of B and C, and chapterTag gets B and C. If the start never matches, nothing is
            // collected. If the end never matches, collection runs to the last step.
            chapterTag.clear();
            boolean readyDown = false;
            for (int i = 0; i < stepsBeanList.size(); i++) {
                CoursePlayStepBean.StepsBean stepsBean = stepsBeanList.get(i);
                if (stepsBean.getTag().equals(bean.getParagraphStartValue())) {
                    readyDown = true;
                }
                if (readyDown) {
                    if (!TextUtils.isEmpty(stepsBean.getAudio()))
                        linkedHashSet.add(stepsBean.getAudio());
                    if (!TextUtils.isEmpty(stepsBean.getVideo()))
                        linkedHashSet.add(stepsBean.getVideo());
                    chapterTagBean = new ChapterBean();
                    chapterTagBean.setChapterIndex(chapterIndex);
                    chapterTagBean.setChapterTag(stepsBean.getTag());
                    chapterTag.add(chapterTagBean);
                }
                // Checked after collecting, so the end step itself is included, and one step can
                // both open and close a chapter.
                if (stepsBean.getTag().equals(bean.getParagraphEndValue())) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(linkedHashSet);
    }

    /**
     * 检查公共资源下载情况
     */
    public List<String> checkPublicResourceDownloadComplete() {
        // Needed resources minus those found on disk. removeAll compares whole strings, so a
        // resource counts as saved only if it equals a path relative to the course root as
        // produced by loopSdcard2.
        List<String> downResult = new ArrayList<>();
        //公共资源
        List<String> publicList = getPublicChapter();
        LoggerUtil.e("==公共资源有 ---> " + publicList.toString() + " === " + publicList.size());
        //已下载
        List<String> localCacheFileList = new ArrayList<>();
        String pin = FileUtil.getCourseSavePath(BaseApp.getApplication()) + FlagUtil.getCourseRootPath();
        // Because loopSdcard2 returns the whole shared set, files recorded by earlier scans are
        // counted here too until cleanAll is called.
        localCacheFileList.addAll(loopSdcard2(new File(pin)));
        LoggerUtil.e("==已下载的公共资源文件 ---> " + localCacheFileList.toString() + " ====size=" + localCacheFileList.size());
        if (!localCacheFileList.isEmpty())
            publicList.removeAll(localCacheFileList);
        downResult.clear();
        downResult.addAll(publicList);
        LoggerUtil.e("==需要下载的公共资源文件 ---> " + downResult.toString() + "===size=" + downResult.size());
        return downResult;
    }

    /**
     * 检查章节下载情况
     */
    public List<String> checkChapterDownloadComplete(int chapterIndex) {
        List<String> downResult = new ArrayList<>();
        //章节
        List<String> chapterList = subChapter(chapterIndex);
        // An out-of-range chapter, or one with no resources, returns early, before the disk scan.
        if (chapterList.isEmpty()) return new ArrayList<>();
        LoggerUtil.e("==第" + chapterIndex + "章节资源有 ---> " + chapterList.toString() + " === " + chapterList.size());
        //已下载
        List<String> localCacheFileList = new ArrayList<>();
        String pin = FileUtil.getCourseSavePath(BaseApp.getApplication()) + FlagUtil.getCourseRootPath();
        // Same course-root scan as for public resources. The result is the chapter's resources not
        // yet on disk.
        localCacheFileList.addAll(loopSdcard2(new File(pin)));
        LoggerUtil.e("==第" + chapterIndex + "章节已下载---> " + localCacheFileList.toString() + " ====size=" + localCacheFileList.size());
        if (!localCacheFileList.isEmpty())
            chapterList.removeAll(localCacheFileList);
        downResult.clear();
        downResult.addAll(chapterList);
        LoggerUtil.e("==需要下载的章节文件 ---> " + downResult.toString());
        return downResult;
    }

    /**
     * 截取资源后缀地址
     */
    private String subStringFileName(String fileUrl, int chapterIndex) {
        // The second argument is used as a start offset: with an offset of 10, a path such as
        // ABCDEFGHIJimg/a.png becomes img/a.png. An offset past the end makes substring throw,
        // which is caught, and null is returned.
        String suffix = null;
        try {
            suffix = fileUrl.substring(chapterIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /**
     * 遍历所有文件
     */
    private List<String> loopSdcard2(File file) {
        // listFiles gives null for a missing or unreadable directory. Then an empty list is
        // returned instead of the shared set.
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return new ArrayList<>();
        }
        for (File f : files) {
            if (f != null && f.isDirectory()) {
                // Subdirectories are walked recursively. Their return value is dropped because
                // each file found is already added to downloadedList.
                loopSdcard2(f);
            }
            if (f != null && f.isFile()) {
                // The full path is cut by the length of the save path plus the course root,
                // leaving the part that the course data uses as a resource name. Paths containing
                // content.json are never listed as downloaded.
                String pathName = subStringFileName(f.getPath(), (FileUtil.getCourseSavePath(BaseApp.getApplication()) + FlagUtil.getCourseRootPath()).length());
                if (!TextUtils.isEmpty(pathName) && !pathName.contains("content.json")) {
                    downloadedList.add(pathName);
                }
            }
        }
        // Returns a copy of the whole shared set, including entries from earlier scans.
        return new ArrayList<>(downloadedList);
    }

    /**
     * Empties both shared collections, so saved paths and chapter tags from earlier calls do not
     * carry into later checks.
     */
    public void cleanAll() {
        if (downloadedList != null) downloadedList.clear();
        if (chapterTag != null) chapterTag.clear();
    }
}
