/*
 * Each course type constant carries a public string equal to its own name.
 */
package com.welravel.componentclassroom.enums;

public enum CourseType {

    PREVIEW("PREVIEW"), COURSE("COURSE"), CONCLUSION("CONCLUSION");

    public String type;

    CourseType(String type) {
        this.type = type;
    }
}
