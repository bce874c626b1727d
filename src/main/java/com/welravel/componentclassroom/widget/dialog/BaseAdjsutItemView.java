package com.welravel.componentclassroom.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An item of the compose adjust menus; its type says what it adjusts.
 */
public class BaseAdjsutItemView extends FrameLayout {
    protected AdjustType mType;

    public BaseAdjsutItemView(@NonNull Context context) {
        super(context);
    }

    public BaseAdjsutItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdjsutItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdjsutItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setType(AdjustType type) {
        mType = type;
    }
}
