/*
 * Report screen callbacks: a QR code image path or its failure, a loaded report, a network error,
 * and share success.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.LearnReportBean;

public interface ILearningReportView {
    void createQRcode(String path);

    void createQRcodeFaild();

    void checkReport(LearnReportBean learnReportBean);

    void requestNetworkFailed(String errMsg);

    void shareReportSuccess();
}
