/*
 * Lists the three skip directions: DEFAUL, NEXT and PREVIOUS.
 */
package com.welravel.componentclassroom.enums;

public enum CourseSkipType {
    DEFAUL, NEXT, PREVIOUS
}
