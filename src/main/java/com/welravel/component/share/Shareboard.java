package com.welravel.component.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welravel.component.R;

/**
 * The share board: a panel at the bottom of the screen with a row of share items (ItemView), an
 * optional preview of the image to share and a cancel button. A tap on an item runs its listener,
 * or else the item's own share, and closes the board.
 */
public class Shareboard {

    public interface ActionListener {
        void onViewClicked(View view);
    }

    private final Dialog mDialog;
    private final LinearLayout mActions;

    public Shareboard(Context context) {
        mDialog = new Dialog(context, R.style.DialogShareBottom);
        mDialog.setContentView(R.layout.shareboard_layout);
        mActions = mDialog.findViewById(R.id.ll_share_actions);
        mDialog.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    public Shareboard addActionView(ItemView itemView) {
        return addActionView(itemView, null);
    }

    public Shareboard addActionView(ItemView itemView, ActionListener listener) {
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClicked(v);
            } else {
                itemView.onViewClicked(v, itemView.mData);
            }
            dismiss();
        });
        mActions.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public Shareboard addBitmapPreviewImage(Bitmap bitmap) {
        ImageView preview = mDialog.findViewById(R.id.iv_share_preview);
        preview.setImageBitmap(bitmap);
        preview.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
