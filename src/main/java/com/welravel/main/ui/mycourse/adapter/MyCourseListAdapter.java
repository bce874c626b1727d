/*
 * Binds each course row of the my-course list: title, week, content and cover image, plus two
 * nested vertical lists, one for the course's weeks and one for its description lines. Each bind
 * builds new nested adapters over new lists, so a recycled row never shows the weeks or
 * description lines of the course it showed before. mContext comes from the CommonAdapter base.
 */
package com.welravel.main.ui.mycourse.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.main.R;
import com.welravel.main.model.bean.MyCourseListBean;

import java.util.ArrayList;
import java.util.List;

public class MyCourseListAdapter extends CommonAdapter<MyCourseListBean.DataBean> {

    private List<MyCourseListBean.DataBean.WeeksBean> mList = new ArrayList<>();
    private List<String> mDescription = new ArrayList<>();

    public MyCourseListAdapter(Context context, int layoutId, List<MyCourseListBean.DataBean> datas, int currentPosition) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCourseListBean.DataBean dataBean, int position) {
        // The bundled icon is set first as a fallback, and Glide then loads the bean's image path
        // into the same view asynchronously, replacing the icon once the load finishes.
        holder.setImageResource(R.id.iv_course, R.mipmap.main_icon_allcourse);
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_weeks, dataBean.getWeek());
        holder.setText(R.id.tv_content, dataBean.getContent());

        ImageView imageView = holder.getView(R.id.iv_course);
        Glide.with(mContext).load(dataBean.getImagePath()).into(imageView);

        // Disabling the row itself does not disable its children, so the nested lists still take
        // their own clicks.
        holder.itemView.setEnabled(false);


        RecyclerView weekRecyclerView = holder.getView(R.id.rlv_week);
        weekRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Declares that the nested list's own size does not change with its adapter's contents.
        weekRecyclerView.setHasFixedSize(true);
        // The list is passed to the adapter empty and filled afterwards, which is why
        // notifyDataSetChanged follows the fill.
        List<MyCourseListBean.DataBean.WeeksBean> weekList = new ArrayList<>();
        MyCourseListWeekAdapter courseListWeekAdapter = new MyCourseListWeekAdapter(mContext,
                R.layout.main_my_course_list_week, weekList);
        weekRecyclerView.setAdapter(courseListWeekAdapter);
        List<MyCourseListBean.DataBean.WeeksBean> weeks = dataBean.getWeeks();
        // When weeks is null, the nested week list stays empty.
        if (weeks != null) {
            weekList.clear();
            weekList.addAll(weeks);
            courseListWeekAdapter.notifyDataSetChanged();
        }

        RecyclerView descriptionRecyclerView = holder.getView(R.id.rlv_description);
        descriptionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        descriptionRecyclerView.setHasFixedSize(true);
        List<String> descriptionList = new ArrayList<>();
        MyCourseListDescriptionAdapter descriptionAdapter = new MyCourseListDescriptionAdapter(mContext,
                R.layout.main_item_course_description, descriptionList);
        descriptionRecyclerView.setAdapter(descriptionAdapter);
        List<String> description = dataBean.getDescription();
        // When description is null, the nested description list stays empty. When it is not null,
        // the description adapter splits it so that the last line becomes expandable text under
        // the line before it.
        if (description != null) {
            descriptionList.clear();
            descriptionList.addAll(description);
            descriptionAdapter.notifyDataSetChanged();
        }
    }
}
