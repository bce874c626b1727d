/*
 * Carries a position together with a urls string. The constructor sets both, and the setters can
 * change them later.
 */
package com.welravel.componentclassroom.event;

public class CheckPhotoViewBean {

    private int pos;
    private String urls;
    public CheckPhotoViewBean(int pos, String urls) {
        this.pos = pos;
        this.urls = urls;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

}
