/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the digest as lowercase hex, either all
 * 32 characters or the middle 16 (characters 8 to 23).
 */
package com.welravel.component.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 获取md5的32位的小写
     */
    public static String toMd5(String data) {
        String re = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            // A null input throws NullPointerException here.
            md.update(data.getBytes("utf-8"));
            re = toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm is treated as fatal, while an encoding failure returns an
            // empty string.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            re = "";
        }
        return re;
    }

    /**
     * 获取md5的16位的小写
     */
    public static String to16bitMd5(String data) {
        String re = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data.getBytes("utf-8"));
            re = toHexString(md.digest());
            re = re.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            re = "";
        }
        return re;
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Negative bytes are shifted into 0 to 255 and single digits are padded, so -1 becomes
            // ff and 10 becomes 0a, giving two characters per byte.
            int tmp = b;
            if (tmp < 0)
                tmp = tmp + 256;
            if (tmp < 16)
                sb.append("0");
            sb.append(Integer.toHexString(tmp));
        }
        return sb.toString();
    }
}
