package com.welravel.component.model.bean;

/**
 * The sorting of a product page; its fields come with the points mall.
 */
public class SortBean {
}
