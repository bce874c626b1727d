/*
 * The Builder only collects texts, colour resource ids and listeners; build() hands it to the
 * private constructor, which inflates the layout and fills it once. The constructor reads the
 * Builder only then, so later changes to the Builder do not reach a dialog already built.
 */
package com.welravel.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welravel.component.R;

/**
 * The app's centred dialog: a title, a description and either two buttons (left, right) or a
 * single one. Every button closes the dialog before its listener runs.
 */
public class CommonCenterDialog extends Dialog {

    private CommonCenterDialog(Context context, Builder builder) {
        super(context, R.style.public_dialog);
        setContentView(R.layout.public_dialog_common_center);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(builder.title);
        TextView desc = findViewById(R.id.tv_dialog_desc);
        desc.setText(builder.description);
        // Without descStyle the layout's own gravity is kept; only true changes it to START.
        if (builder.descStyle) {
            desc.setGravity(Gravity.START);
        }
        // All three buttons are bound in either mode. The shown flag hides either the pair or the
        // single button with GONE, so hidden buttons take no space.
        bindButton(R.id.tv_dialog_left, builder.leftText, builder.leftTextColor, builder.leftListener, !builder.single);
        bindButton(R.id.tv_dialog_right, builder.rightText, builder.rightTextColor, builder.rightListener, !builder.single);
        // The single button gets no listener, so a tap on it only dismisses the dialog.
        bindButton(R.id.tv_dialog_single, builder.singleText, builder.singleTextColor, null, builder.single);
    }

    /**
     * A null text keeps the layout's text, and a colorRes of 0 keeps the layout's colour.
     */
    private void bindButton(int id, String text, int colorRes, View.OnClickListener listener, boolean shown) {
        TextView button = findViewById(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (text != null) {
            button.setText(text);
        }
        if (colorRes != 0) {
            button.setTextColor(getContext().getResources().getColor(colorRes));
        }
        button.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closed even if the listener throws.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void showDialog() {
        show();
    }

    /**
     * An unset button text or colour keeps the layout default. An unset title or description is
     * passed on as null.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private boolean descStyle;
        private boolean single;
        private String leftText;
        private String rightText;
        private String singleText;
        private int leftTextColor;
        private int rightTextColor;
        private int singleTextColor;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** true sets the description flush left, for long texts. */
        public Builder setDescStyle(boolean descStyle) {
            this.descStyle = descStyle;
            return this;
        }

        /**
         * The left and right settings are kept but their buttons are hidden.
         */
        public Builder setSingleButton() {
            single = true;
            return this;
        }

        public Builder setSingleText(String singleText) {
            this.singleText = singleText;
            return this;
        }

        /**
         * colorRes is a colour resource id, not a colour value; the dialog resolves it through its
         * resources.
         */
        public Builder setSingleTextColor(int colorRes) {
            singleTextColor = colorRes;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftTextColor(int colorRes) {
            leftTextColor = colorRes;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            leftListener = listener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightTextColor(int colorRes) {
            rightTextColor = colorRes;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            rightListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings, so one Builder can build
         * several.
         */
        public CommonCenterDialog build() {
            return new CommonCenterDialog(context, this);
        }
    }
}
