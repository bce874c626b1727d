package com.welravel.main.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.constants.RouteKeys;

public class StringUtil {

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
