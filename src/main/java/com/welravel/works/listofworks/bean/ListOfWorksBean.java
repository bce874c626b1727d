package com.welravel.works.listofworks.bean;

/**
 * A page of the works list as the list view receives it; load-more hands on one item of it.
 */
public class ListOfWorksBean {

    public static class ContentBean {
    }
}
