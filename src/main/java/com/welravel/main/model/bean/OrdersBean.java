package com.welravel.main.model.bean;

/**
 * An order whose payment was checked.
 */
public class OrdersBean {
}
