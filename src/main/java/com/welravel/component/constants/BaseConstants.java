/*
 * Base addresses for the REST API and for the H5 web pages, with a pair for each of dev, test,
 * prod and release plus default aliases. Each value ends in a slash, so a path from ApiConstants
 * or an H5 page name can be appended directly. Several names share one value, BASE_URL,
 * DEV_BASE_URL and BASE_URL_RELEASE among them.
 */
package com.welravel.component.constants;

public class BaseConstants {
    public static final String BASE_URL = "https://www.art-app.example/api/";
    public static final String BASE_H5_URL = "https://h5.writing-app.example/h5/";

    public static final String DEV_BASE_URL= "https://www.art-app.example/api/";

    public static final String DEV_BASE_H5_URL = "https://h5.writing-app.example/h5/";

    public static final String TEST_BASE_H5_URL = "https://test.backend.example/ai-app-h5-writing-test/";

    public static final String  BASE_URL_TEST= "https://test.backend.example/api/";

    public static final String BASE_URL_DEV= "https://dev.backend.example/api/";

    public static final String BASE_URL_PRO="https://prod.art-app.example/api/";

    public static final String BASE_URL_RELEASE = "https://www.art-app.example/api/";

    public static final String BASE_H5_URL_DEV = "https://dev.backend.example/ai-app-h5-writing-dev/";

    public static final String BASE_H5_URL_TEST = "https://test.backend.example/ai-app-h5-writing-test/";

    public static final String BASE_H5_URL_PRO = "https://prod.backend.example/ai-app-h5-writing-prod/";

    public static final String BASE_H5_URL_RELEASE = "https://h5.writing-app.example/h5/";

    public static final String  TEST_BASE_URL= "https://test.backend.example/api/";


    /**
     * Same string as Constants.MMKV_TOKEN_KEY, so either name serves as the one key.
     */
    public static final  String MMKV_TOKEN_KEY="TOKEN_KEY";
}
