/*
 * Course detail screen callbacks for loaded details, unzipped resources, parsed play steps with
 * their file path, and download progress or failure.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.event.DownloadEvent;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.presenter.DownloadPresenter;

import java.util.ArrayList;

public interface ICourseDetailView {

    void onUnZipResourceBack();

    void onCourseDetailSuccess(CourseDetailBean result, ArrayList<String> chapterIds);

    /**
     * fileType is a type nested in DownloadPresenter, so this view interface depends on that
     * presenter class.
     */
    void onDownloadFail(DownloadPresenter.DownloadFileType fileType, String url, String place);

    void onCourseDetailFail();

    void onParseJson(CoursePlayStepBean coursePlayStepBean, String filePath);

    void onDownloadProgress(DownloadEvent downloadEvent);
}
