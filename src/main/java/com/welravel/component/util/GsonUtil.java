/*
 * Wraps one shared Gson instance that writes any object as JSON and reads a JSON array, element by
 * element, into a list of the given class.
 */
package com.welravel.component.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** A JSON array of T; an empty or broken text gives an empty list. */
    public static <T> List<T> jsonToList(Class<T> clazz, String json) {
        // A parse or conversion failure is logged, and any elements added before it stay in the
        // returned list.
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (RuntimeException e) {
            LoggerUtil.e("GsonUtil", "not a list: " + json);
        }
        return list;
    }
}
