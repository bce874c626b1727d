package com.welravel.componentclassroom.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the courseware's content.json.
 */
public class JsonUtil {

    /** The file's text, or null when it can't be read. */
    public static String getJson(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The course's steps, or null when the file is missing or is no course. */
    public static CoursePlayStepBean parseJson(String path) {
        String json = getJson(path);
        try {
            CoursePlayStepBean bean = json == null ? null : new Gson().fromJson(json, CoursePlayStepBean.class);
            return bean != null && bean.getSteps() != null ? bean : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
