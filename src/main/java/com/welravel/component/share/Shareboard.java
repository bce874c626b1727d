package com.welravel.component.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.welravel.component.R;

/**
 * The share panel: the added share items in a row at the bottom of the screen.
 */
public class Shareboard {

    private final Context mContext;
    private final LinearLayout mItems;

    public Shareboard(Context context) {
        mContext = context;
        mItems = new LinearLayout(context);
        mItems.setBackgroundColor(0xFFFFFFFF);
    }

    public Shareboard addActionView(ItemView itemView) {
        mItems.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(mContext, R.style.public_TransDialogStyle);
        dialog.setContentView(mItems);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
