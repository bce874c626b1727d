/*
 * Describes one file to upload, with its local path and a suffix such as .jpg. Its setters can be
 * chained, and its getters return "" in place of null.
 */
package com.welravel.component.oss;

/**
 * 多文件上传实体类
 */
public class OssFileEntity {
    /**
     * .jpg .AAC
     */
    private String fileType;
    /**
     * 图片路径
     */
    private String path;

    public String getFileType() {
        return fileType == null ? "" : fileType;
    }

    public OssFileEntity setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public OssFileEntity setPath(String path) {
        this.path = path;
        return this;
    }
}
