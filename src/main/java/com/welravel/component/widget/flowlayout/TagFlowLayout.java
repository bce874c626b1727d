/*
 * Each data change removes every child and builds one view per tag, restoring selection from a set
 * of selected positions. A tap toggles its position in the set, and the listener gets the
 * positions in the order they were selected.
 */
package com.welravel.component.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags: a tap selects a tag or clears it, and the listener gets the positions
 * chosen.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter calls back into changeAdapter when its data changes, so the views follow
        // addData.
        adapter.setOnDataChanged(this::changeAdapter);
        // A new adapter drops the old selection, while a data change through the callback keeps
        // it.
        mSelected.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            int position = i;
            // Selection is kept by position; addData appends, so existing positions keep their
            // tags.
            tag.setSelected(mSelected.contains(i));
            tag.setOnClickListener(v -> {
                // remove returns false when the position was not selected, so one tap selects it
                // and the next tap clears it.
                if (!mSelected.remove(position)) {
                    mSelected.add(position);
                }
                v.setSelected(mSelected.contains(position));
                if (mOnSelectListener != null) {
                    // A copy, so the listener can keep or change it without touching the layout's
                    // own set.
                    mOnSelectListener.onSelected(new LinkedHashSet<>(mSelected));
                }
            });
            addView(tag);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
