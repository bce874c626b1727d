package com.welravel.component.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON by Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> List<T> jsonToList(Class<T> type, String json) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
