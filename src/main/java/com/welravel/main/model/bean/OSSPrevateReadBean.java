/*
 * Three plain string fields, bucketName, singed and endpoint, with getters and setters and no
 * defaults or checks, so each getter returns null until its setter is called.
 */
package com.welravel.main.model.bean;

public class OSSPrevateReadBean {

    private String bucketName;
    private String singed;
    private String endpoint;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getSinged() {
        return singed;
    }

    public void setSinged(String singed) {
        this.singed = singed;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
