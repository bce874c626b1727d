package com.welravel.component.model.bean;

/**
 * The paging of a product page; its fields come with the points mall.
 */
public class PageableBean {
}
