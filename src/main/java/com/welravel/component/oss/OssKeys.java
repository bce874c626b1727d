package com.welravel.component.oss;

import java.io.Serializable;

/**
 * The OSS write token from the server: the STS keys, the bucket, the endpoint to put to and the host that serves what was put (realmName).
 */
public class OssKeys implements Serializable {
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
