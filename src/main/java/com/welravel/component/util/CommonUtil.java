package com.welravel.component.util;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {

    /**
     * The query parameters of a link, as they stand in it (still URL-encoded); null when the link
     * has no query. For "writing://app?type=fun&method=closewebview": type=fun, method=closewebview.
     */
    public static Map<String, String> getParameterMap(String url) {
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : url.substring(start + 1).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }
}
