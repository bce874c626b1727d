/*
 * Enumerates task states; each constant stores a public status string that equals its constant
 * name in every case.
 */
package com.welravel.main.model.enums;

public enum TaskStatus {
    NOACTIVE("NOACTIVE"),
    ACTIVE("ACTIVE"),
    COMPLETE("COMPLETE"),
    PICKED("PICKED"),
    FAILED("FAILED"),
    INPROGRESS("INPROGRESS"),
    INREVIEW("INREVIEW"),
    REJECTED("REJECTED");

    public String status;
    TaskStatus(String status) {
        this.status = status;
    }
}
