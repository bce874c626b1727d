package com.welravel.component.model.bean;

/**
 * A product of the points mall: its name and subtitle, its price in coins, how often it was
 * viewed and exchanged, its picture and its page.
 */
public class SimpleProductListBean {
    private String name;
    private String sub_title;
    private int price;
    private int view;
    private int sales;
    private String banner;
    private String url;

    public String getName() {
        return name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public int getPrice() {
        return price;
    }

    public int getView() {
        return view;
    }

    public int getSales() {
        return sales;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
