/*
 * Holds shared constants; here one key string for saving the token.
 */
package com.welravel.component.constants;

public class BaseConstans {
    /*mmkv 存储token*/
    public static final String MMKV_TOKEN_KEY = "TOKEN_KEY";
}
