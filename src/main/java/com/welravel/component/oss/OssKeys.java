package com.welravel.component.oss;

/**
 * The short-lived OSS write credentials and where to put files: the bucket, its endpoint and the
 * host that serves what is put.
 */
public class OssKeys {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    private String endpoint;
    private String realmName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRealmName() {
        return realmName;
    }
}
