/*
 * Shows course-selector beans as a RecyclerView of text labels, each coloured and backgrounded
 * according to two status fields on its bean. The adapter keeps the list it is given rather than a
 * copy, so the caller changes that list and then notifies the adapter.
 */
package com.welravel.main.ui.mycourse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.main.R;
import com.welravel.main.model.bean.CourseSelectorBean;

import java.util.ArrayList;
import java.util.List;

public class ExpCourseFlowAdapter extends RecyclerView.Adapter<ExpCourseFlowAdapter.ExpViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount then
     * reports zero items.
     */
    private List<CourseSelectorBean> dataList = new ArrayList<>();

    public ExpCourseFlowAdapter(List<CourseSelectorBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ExpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflater does not apply the layout parameters declared on the
        // item's root element.
        return new ExpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_dialog_course_list_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ExpViewHolder holder, final int position) {
        final CourseSelectorBean courseBean = dataList.get(position);
        holder.text.setText(courseBean.getCourseName());

        // Status is checked before selectorStatus, so status 0 always gives the default style even
        // when selectorStatus is 1. For example, status 2 with selectorStatus 1 gives the selected
        // style, and status 2 with selectorStatus 0 gives the normal style.
        if (0 == courseBean.getStatus()) {
            holder.text.setTextColor(holder.text.getContext().getResources().getColor(R.color.mine_course_select_default));
            holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_default);
        } else if (1 == courseBean.getSelectorStatus()) {
            holder.text.setTextColor(holder.text.getContext().getResources().getColor(R.color.mine_course_select_selector));
            holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_select);
        } else {
            holder.text.setTextColor(holder.text.getContext().getResources().getColor(R.color.mine_course_select_normal));
            holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_normal);
        }

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseBean.getStatus();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up the label once per inflated item view, so binding does not search the view tree
     * again.
     */
    class ExpViewHolder extends RecyclerView.ViewHolder {

        private TextView text;

        public ExpViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.main_dialog_course_item_content);
        }
    }
}
