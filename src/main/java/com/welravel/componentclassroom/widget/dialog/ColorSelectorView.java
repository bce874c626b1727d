/*
 * Titled, horizontal row of colour swatches used as one item in the adjust menus. Every list it
 * shows starts with one shared transparent entry followed by the supplied colours. A tap marks the
 * swatch in the recycler view, tells the listener, then smooth-scrolls to it through the layout
 * manager; setColorData can also preset the checked entry.
 */
package com.welravel.componentclassroom.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.ui.adapter.ColorsSelectorAdapter;
import com.welravel.componentclassroom.util.CenterLayoutManager;
import com.welravel.componentclassroom.widget.SelectScaleReyclerView;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectorView extends BaseAdjsutItemView {

    private View mRootView;
    private TextView mTitleTv;
    private SelectScaleReyclerView mColorsRv;
    private ColorsSelectorAdapter mAdapter;
    private CenterLayoutManager mManager;
    private ArrayList<CropColor> mColors;
    private CropColor mTransparentColor;
    private ColorItemSelectedListener mListener;
    private String mTitle;
    private Bitmap selectBmp;

    public ColorSelectorView(@NonNull Context context) {
        super(context);
        init();
    }

    public ColorSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ColorSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All constructors end here. initData runs first so mColors exists before any colours are
     * added, and inflating with attachToRoot true makes the layout a child of this view.
     */
    void init() {
        initData();
        mTransparentColor = new CropColor(R.mipmap.room_colors_selector_transparent, false, "null");
        mTransparentColor.isTransparent = true;
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_color_selector, this, true);
        mTitleTv = mRootView.findViewById(R.id.color_selector_title_tv);
        mColorsRv = mRootView.findViewById(R.id.color_selector_colors_rv);
        mManager = new CenterLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter = new ColorsSelectorAdapter(getContext());
        mColorsRv.setLayoutManager(mManager);
        mColorsRv.setAdapter(mAdapter);
        mAdapter.setItemSelectedListener(new ColorsSelectorAdapter.ItemSelectedListener() {
            @Override
            public void selectedItem(int position, View v, ImageView colorShowIv, CropColor color) {
                // Highlight first, then notify the listener, then scroll.
                showRecycleViewSelected(v, colorShowIv, position, color);
                if (mListener != null) {
                    mListener.selectedItem(position, v, color);
                }

                mManager.smoothScrollToPosition(mColorsRv, null, position);
            }
        });


    }

    /**
     * Only the position is used; the method is protected so a subclass can change how the
     * selection is drawn.
     */
    protected void showRecycleViewSelected(View v, ImageView colorShowIv, int position, CropColor color) {
        mColorsRv.setSelectedPosition(position);
    }


    void initData() {
        mColors = new ArrayList<>();

    }


    /**
     * The title is stored before addColors because addColors rewrites the title text from mTitle;
     * null or empty colours leave the list as it is.
     */
    public void setData(String title, List<CropColor> colors) {
        mTitle = title;
        mTitleTv.setText(mTitle);
        if (colors != null && colors.size() > 0) {
            addColors(colors);
        }
    }

    public void setColorData(List<CropColor> colors, int selectedIndex) {
        if (colors != null && colors.size() > 0) {
            addColors(colors);
            showInitSelectedShow(selectedIndex);
        }

    }

    /**
     * Rebuilds the list with the transparent entry first, e.g. colours [A, B] become [transparent,
     * A, B]; the same mColors instance goes to the adapter each time.
     */
    void addColors(List<CropColor> colors) {
        mColors.clear();
        mColors.add(mTransparentColor);
        mColors.addAll(colors);
        mTitleTv.setText(mTitle);
        mAdapter.setColors(mColors);

    }

    /**
     * position indexes the list with transparent at 0. Picking 0 unchecks every colour and scrolls
     * to the start; any other index only unchecks transparent, so for 2, entry 2 is checked, 0
     * unchecked and the rest keep their flags. Flags land on the caller's CropColor objects, as
     * addAll copies references.
     */
    void showInitSelectedShow(int position) {
        CropColor color = mAdapter.getDatas().get(position);
        color.checked = true;
        if (position == 0) {
            for (int i = 1; i < mAdapter.getDatas().size(); i++) {
                mAdapter.getDatas().get(i).checked = false;
            }
            mManager.smoothScrollToPosition(mColorsRv, null, 0);
        } else {
            mAdapter.getDatas().get(0).checked = false;
        }

    }

    public void setItemSelectedListener(ColorItemSelectedListener listener) {
        mListener = listener;
    }

    public interface ColorItemSelectedListener {
        void selectedItem(int position, View v, CropColor color);
    }
}
