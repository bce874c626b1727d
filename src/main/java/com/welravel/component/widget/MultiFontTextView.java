package com.welravel.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 描述：多字体 TextView
 */
@SuppressLint("AppCompatCustomView")
public class MultiFontTextView extends TextView {

    private String fontPath;

    public MultiFontTextView setFontPath(String fontPath) {
        this.fontPath = fontPath;
        init(getContext());
        return this;
    }

    public MultiFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from the constructor while fontPath is still unset, so DINAlternateBold.ttf from assets
     * is loaded, and again from setFontPath. createFromAsset throws if that asset is missing.
     */
    private void init(Context context) {
        setTypeface(TextUtils.isEmpty(fontPath) ? Typeface.createFromAsset(context.getAssets(), "DINAlternateBold.ttf") :
                Typeface.createFromAsset(context.getAssets(), fontPath));
    }
}
