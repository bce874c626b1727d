package com.welravel.component.model.bean;

/**
 * A relative file path split into its folder (with a trailing separator, or empty) and its name.
 */
public class FilePathBean {

    private String path;
    private String name;

    public FilePathBean(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
