/*
 * Renders a course's description lines, where the last line gets no row of its own and appears as
 * expandable text under the second-to-last row. An arrow rotates as that panel opens and closes.
 * Open state is kept per position in a SparseBooleanArray, which the expand listener writes and
 * the click handler reads to choose between expanding and collapsing.
 */
package com.welravel.main.ui.mycourse.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.widget.expandlayout.ExpandableLayoutListenerAdapter;
import com.welravel.component.widget.expandlayout.ExpandableLinearLayout;
import com.welravel.component.widget.expandlayout.Utils;
import com.welravel.main.R;

import java.util.List;

public class MyCourseListDescriptionAdapter extends CommonAdapter<String> {

    /**
     * This is the same list instance the base adapter displays, so the size checks in convert see
     * whatever the caller has filled in.
     */
    private List<String> mDescription;
    private SparseBooleanArray expandState = new SparseBooleanArray();

    public MyCourseListDescriptionAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.mDescription = datas;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {

        if (position < mDescription.size() - 1) {
            holder.setText(R.id.tv_description, item);
            // the last entry is shown as the expandable content of the one before it
            if (position == mDescription.size() - 2) {
                holder.setVisible(R.id.expandableLayout, true);
                holder.setVisible(R.id.iv_buttonLayout, true);
                holder.setText(R.id.tv_open_show_content, mDescription.get(position + 1));
                expandableLayoutSetting(holder, position);
            }

        } else {
            holder.setVisible(R.id.ll_three, false);
        }
    }

    private void expandableLayoutSetting(final ViewHolder holder, final int position) {
        final ExpandableLinearLayout view = (ExpandableLinearLayout) holder.getView(R.id.expandableLayout);
        final ImageView ivButtonLayout = (ImageView) holder.getView(R.id.iv_buttonLayout);

        view.setInRecyclerView(true);
        view.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                super.onPreOpen();
                Utils.createRotateAnimator(ivButtonLayout, 0f, 180f).start();
                // State is recorded at the start of opening or closing, so a tap during the
                // animation already sees the new state.
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                super.onPreClose();
                Utils.createRotateAnimator(ivButtonLayout, 180f, 0f).start();
                expandState.put(position, false);
            }
        });
        holder.setOnClickListener(R.id.ll_three, clicked -> {
            // SparseBooleanArray.get returns false for a key that was never stored, so the first
            // tap expands.
            if (expandState.get(position)) {
                view.collapse();
            } else {
                view.expand();
            }
        });
    }
}
