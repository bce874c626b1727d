/*
 * Single mutable holder for one check result string, read and written through a plain getter and
 * setter.
 */
package com.welravel.componentclassroom.model.bean;

/**
 * 检查多图结果，用于{@link com.welravel.componentclassroom.widget.room.NormalPlayFragment} 获取回调结果
 *
 */
public class CheckImageResultBean {

    private String checkResult;

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}
