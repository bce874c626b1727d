/*
 * Empty bean with no fields or methods.
 */
package com.welravel.main.model.bean;

public class CourseSupBean {
}
