package com.welravel.component.model.bean;

/**
 * A product of the points mall; its fields come with the points mall.
 */
public class SimpleProductListBean {
}
