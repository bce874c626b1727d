package com.welravel.modulehybird.util;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the share data that an H5 page sends.
 */
public class StringUtil {
    /** The share fields; the other entries of the share data are the link's query parameters. */
    private static final List<String> SHARE_FIELDS = Arrays.asList("url", "type", "title", "desc", "icon");

    /**
     * The JSON object's entries as text.
     */
    public static HashMap<String, String> jsonToHashMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /**
     * The share link: "url" with the other entries, e.g. channelId, added as query parameters;
     * null without a url.
     */
    public static String jointUrl(Map<String, String> map) {
        String url = map.get("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!SHARE_FIELDS.contains(entry.getKey())) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
