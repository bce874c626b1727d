/*
 * Binds each question's title and body into a row whose body sits in an expandable layout with an
 * arrow image. Open state per adapter position lives in expandState, and two maps keep the layout
 * and arrow last bound at each position so that a click on one row can reach another. A click
 * toggles its own row, then collapses the row tapped before it if that row is still marked open.
 * The layout's pre-open and pre-close callbacks rotate the arrow and update expandState, and close
 * is shared by that callback and the collapse of the earlier row.
 */
package com.welravel.main.ui.services.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.widget.expandlayout.ExpandableLayoutListenerAdapter;
import com.welravel.component.widget.expandlayout.ExpandableLinearLayout;
import com.welravel.component.widget.expandlayout.Utils;
import com.welravel.main.R;
import com.welravel.main.model.bean.QuestionsBean;

import java.util.HashMap;

public class ServiceQuestionAdapter extends CommonAdapter<QuestionsBean> {


    /**
     * SparseBooleanArray.get yields false for absent keys, so any position never opened reads as
     * collapsed.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    /**
     * Keyed by adapter position; binding a position again replaces the view stored for it.
     */
    private HashMap<Integer, ExpandableLinearLayout> mExpandableLayoutMap = new HashMap<>();
    private HashMap<Integer, ImageView> mExpandableImageViewtMap = new HashMap<>();
    /**
     * -1 means no row has been tapped yet, and the >= 0 check uses it to skip collapsing a
     * previous row.
     */
    private int mLastOpenPosition = -1;

    public ServiceQuestionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, QuestionsBean questionsBean, int position) {
        holder.setText(R.id.tv_expand_title, questionsBean.getTitle());
        holder.setText(R.id.tv_expand_content, questionsBean.getBody());

        expandableLayoutSetting(holder, position);
    }


    private void expandableLayoutSetting(final ViewHolder holder, final int position){

        final ExpandableLinearLayout view = holder.getView(R.id.expandableLayout);

        final ImageView ivButtonLayout = holder.getView(R.id.iv_buttonLayout);
        view.setInRecyclerView(true);
        mExpandableLayoutMap.put(position,view);
        mExpandableImageViewtMap.put(position,ivButtonLayout);

        view.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                super.onPreOpen();
                Utils.createRotateAnimator(ivButtonLayout, 0f, 180f).start();
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                super.onPreClose();
                close(position, ivButtonLayout);
            }
        });

        holder.setOnClickListener(R.id.rl_rootview, v -> {
            // Example: tap row 2 while nothing is open, and it expands and becomes
            // mLastOpenPosition; then tap row 5, which expands, and since row 2 is marked open,
            // row 2 is collapsed and its arrow turned back.
            if (expandState.get(position)) {
                view.collapse();
            } else {
                view.expand();
            }

            if (mLastOpenPosition != position && mLastOpenPosition >= 0 && expandState.get(mLastOpenPosition)) {
                //收起上一个已经打开的item
                ExpandableLinearLayout expandableLayout2 = mExpandableLayoutMap.get(mLastOpenPosition);
                if (expandableLayout2 != null) {
                    expandableLayout2.setExpanded(false);
                    ImageView buttonLayout = mExpandableImageViewtMap.get(mLastOpenPosition);
                    close(mLastOpenPosition, buttonLayout);
                }
            }

            // Set only after the check above, so that check compares against the row tapped before
            // this one.
            mLastOpenPosition = position;

        });
    }

    private void close(int position, ImageView buttonLayout) {
        Utils.createRotateAnimator(buttonLayout, 180f, 0f).start();
        expandState.put(position, false);
    }
}
