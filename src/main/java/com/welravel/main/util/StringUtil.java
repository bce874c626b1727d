package com.welravel.main.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.welravel.component.util.DateUtil;

import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.constants.RouteKeys;

public class StringUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The number as the login field shows it, in groups of 3, 4 and 4 digits: 139 0000 0001. */
    public static String formatPhone(CharSequence text) {
        String digits = text.toString().replace(" ", "");
        StringBuilder phone = new StringBuilder(digits);
        if (phone.length() > 7) {
            phone.insert(7, ' ');
        }
        if (phone.length() > 3) {
            phone.insert(3, ' ');
        }
        return phone.toString();
    }

    /** A time in milliseconds as a day and minute: 2020-05-01 08:30. */
    public static String timer(long millis) {
        return DateUtil.getFormatDateTime(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * Marks each key of links found in text in the given colour, as a link that opens its value in
     * the web page screen.
     */
    public static SpannableString setLinkStyle(Context context, String text, int color, ArrayMap<String, String> links) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < links.size(); i++) {
            String url = links.valueAt(i);
            int start = text.indexOf(links.keyAt(i));
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ARouter.getInstance().build("/hybird/WebViewActivity")
                            .withString(RouteKeys.URL.name(), url)
                            .navigation(context);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + links.keyAt(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
