/*
 * Shows a row of color swatches where one swatch at a time is marked as chosen. setColors copies
 * the colors and resets mSelectedIndex to 0. Binding draws each swatch, or a fixed transparent
 * icon, and enlarges the checked one. A click clears the checked flag at mSelectedIndex, marks the
 * clicked color, redraws every row and passes the choice to the listener.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropColor;

import java.util.ArrayList;
import java.util.List;

public class ColorsSelectorAdapter extends RecyclerView.Adapter<ColorsSelectorAdapter.ColorsViewHolder> {
    private Context mCtx;
    private ArrayList<CropColor> mColors;
    /**
     * Index of the color whose checked flag is cleared on the next click; a value of -1 skips that
     * clearing step.
     */
    private int mSelectedIndex = 0;
    private ItemSelectedListener mListener;
    public ColorsSelectorAdapter(Context ctx) {
        mColors = new ArrayList<>();
        mCtx = ctx;
    }
    public void setColors(List<CropColor> colors) {
        mColors.clear();
        mColors.addAll(colors);
        mSelectedIndex = 0;
        notifyDataSetChanged();
    }
    public List<CropColor> getDatas(){
        return mColors;
    }
    @NonNull
    @Override
    public ColorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.room_layout_color_selector_item, parent, false);
        return new ColorsViewHolder(v);
    }

    /**
     * Context.getDrawable(int) and setElevation are API 21 calls with no version check; the
     * annotation turns off lint's NewApi warning for them.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ColorsViewHolder holder, int position) {
        CropColor color = mColors.get(position);
        // Transparent entries get a fixed mipmap icon instead of a drawable built from the color.
        if (!color.isTransparent) {
            holder.mColorIv.setImageDrawable(CropColor.getDrawableFromColor(color));
        } else {
            holder.mColorIv.setImageDrawable(mCtx.getDrawable(R.mipmap.room_colors_selector_transparent));
        }
        // The checked swatch is drawn at 1.2 times its size and raised to elevation 20; every
        // other swatch is reset to plain size and flat.
        if (color.checked) {
            holder.itemView.setScaleY(1.2f);
            holder.itemView.setScaleX(1.2f);
            holder.itemView.setElevation(20);
        } else {
            holder.itemView.setScaleY(1);
            holder.itemView.setScaleX(1);
            holder.itemView.setElevation(0);
        }
        // The listener keeps the position from bind time, which stays correct because each click
        // rebinds all rows. Example: with index 0 selected, a click on row 3 unchecks color 0,
        // sets the index to 3, checks color 3, redraws, then reports index 3.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedIndex != -1) {
                    mColors.get(mSelectedIndex).checked = false;
                }
                mSelectedIndex = position;
                color.checked = true;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.selectedItem(position, view, holder.mColorIv, color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mColors.size();
    }

    public static class ColorsViewHolder extends RecyclerView.ViewHolder {
        public ImageView mColorIv;
        public ImageView mSelectorMarkIv;
        public ColorsViewHolder(@NonNull View itemView) {
            super(itemView);
            mColorIv = itemView.findViewById(R.id.colors_selector_item_color_iv);
            mSelectorMarkIv = itemView.findViewById(R.id.colors_selector_item_mark_iv);
        }
    }
    public void setItemSelectedListener(ItemSelectedListener listener){
        this.mListener = listener;
    }
    public interface ItemSelectedListener{
        public void selectedItem(int index,View item, ImageView colorIv,CropColor color);
    }
}
