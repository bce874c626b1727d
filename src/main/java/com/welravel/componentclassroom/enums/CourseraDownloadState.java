/*
 * Names six download and unzip states, plus the DEFAUL state.
 */
package com.welravel.componentclassroom.enums;

public enum CourseraDownloadState {

    DEFAUL, DOWNLOAD_START, DOWNLOAD_SUCCESS, DOWNLOAD_FAIL, UNZIP_SUCCESS, UNZIP_FAIL

}
