/*
 * Binds one week row of a course: week label, title, an optional day-main line and an optional
 * activity tag. A locked week is styled gray, shows a lock icon and answers taps with a toast; an
 * open week is styled yellow with a green activity tag and shows star ratings. The lock styling is
 * applied first, and the day-main and activity sections that follow may override visibility set
 * earlier. mList is the adapter's own data list and is used here only to detect the final row.
 */
package com.welravel.main.ui.mycourse.adapter;

import android.content.Context;

import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.widget.RatingBarView;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.model.bean.MyCourseListBean;

import java.util.List;

public class MyCourseListWeekAdapter extends CommonAdapter<MyCourseListBean.DataBean.WeeksBean> {

    private List<MyCourseListBean.DataBean.WeeksBean> mList;

    public MyCourseListWeekAdapter(Context context, int layoutId, List<MyCourseListBean.DataBean.WeeksBean> datas) {
        super(context, layoutId, datas);
        this.mList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, MyCourseListBean.DataBean.WeeksBean dataBean, int position) {

        // Only the final week hides its divider; with four weeks that is position 3.
        if (position == mList.size() - 1) {
            holder.setVisible(R.id.v_line, false);
        }

        boolean lock = dataBean.isIsLock();
        // The locked style hides both rating bars and both arrows and shows the lock icon. A tap
        // on ll_week shows a fixed not-started toast.
        if (lock) {
            holder.setBackgroundRes(R.id.tv_week, R.drawable.main_shape_btn_gray_radius_week);
            holder.setBackgroundRes(R.id.tv_activity, R.drawable.main_shape_gray_border);
            holder.setTextColor(R.id.tv_activity, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setVisible(R.id.rating_bar, false);
            holder.setVisible(R.id.iv_arrow, false);
            holder.setVisible(R.id.iv_lock, true);

            holder.setVisible(R.id.rating_day_main_bar, false);
            holder.setVisible(R.id.day_main_arrow, false);
            holder.setBackgroundRes(R.id.tv_day_main, R.drawable.main_shape_gray_border);
            holder.setTextColor(R.id.tv_day_main, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setTextColor(R.id.tv_day_main_title, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setOnClickListener(R.id.ll_week, view -> ToastUtils.show("课程未开始"));
        } else {
            holder.setBackgroundRes(R.id.tv_week, R.drawable.main_shape_btn_yellow_radius_week);
            holder.setBackgroundRes(R.id.tv_activity, R.drawable.main_shape_yellow_border);
            holder.setTextColor(R.id.tv_activity, mContext.getResources().getColor(R.color.public_c_92d639));
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.public_c_222222));
            holder.setVisible(R.id.rating_bar, true);
            holder.setVisible(R.id.iv_arrow, true);
            holder.setVisible(R.id.iv_lock, false);

            holder.setVisible(R.id.rating_day_main_bar, true);
            holder.setVisible(R.id.day_main_arrow, true);
            holder.setBackgroundRes(R.id.tv_day_main, R.drawable.main_shape_yellow_border);
            holder.setTextColor(R.id.tv_day_main, mContext.getResources().getColor(R.color.public_c_92d639));
            holder.setTextColor(R.id.tv_day_main_title, mContext.getResources().getColor(R.color.public_c_222222));
            RatingBarView rating_bar = holder.getView(R.id.rating_bar);
            rating_bar.setStar(dataBean.getStar());
        }

        // Week label and title are set in both states, after the styling.
        holder.setText(R.id.tv_week, dataBean.getWWeek());
        holder.setText(R.id.tv_title, dataBean.getWTitle());

        // getDayMain must not be null, because isEmpty is called on it. An empty value hides the
        // whole day-main block. When the block is shown, its title reuses the week title.
        boolean pl = dataBean.getDayMain().isEmpty();
        if (pl) {
            holder.setVisible(R.id.week_day_main_title, false);
        } else {
            holder.setVisible(R.id.week_day_main_title, true);
            holder.setText(R.id.tv_day_main_title, dataBean.getWTitle());
            holder.setText(R.id.tv_day_main, dataBean.getDayMain());
            // Only open weeks get day-main stars, because the locked branch already hid that bar.
            if (!lock) {
                RatingBarView rating_day_main_bar = holder.getView(R.id.rating_day_main_bar);
                rating_day_main_bar.setStar(dataBean.getDayMainStar());
            }
        }

        // Both strings must be non-null. If both are empty, the activity tag is hidden. Otherwise
        // the tag is shown, and its text is set only when a value equals its exact fixed label.
        String masterInteract = dataBean.getMasterInteract();
        String teacherPlaying = dataBean.getTeacherPlaying();
        if (masterInteract.isEmpty() && teacherPlaying.isEmpty()) {
            holder.setVisible(R.id.tv_activity, false);
        } else {
            holder.setVisible(R.id.tv_activity, true);
            if (!masterInteract.isEmpty() && "大师互动课".equals(masterInteract)) {
                holder.setText(R.id.tv_activity, masterInteract);
            }
            // This check runs second, so when both labels match, the live-class text overwrites
            // the master-class text. It also hides the week's rating bar even though the open
            // branch showed it. For example, an empty master value and the live label give a
            // visible live tag and no stars.
            if (!teacherPlaying.isEmpty() && "名师直播课".equals(teacherPlaying)) {
                holder.setVisible(R.id.rating_bar, false);
                holder.setText(R.id.tv_activity, teacherPlaying);
            }
        }
    }
}
