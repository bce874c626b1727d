/*
 * A course picker dialog listing two groups of CourseSelectorBean: one group flows in a wrapping
 * layout and the other sits in a three-column grid. Both adapters are inner classes that read the
 * dialog's own list fields and share one binding rule: status 0 is drawn as locked, otherwise
 * selectorStatus 1 is drawn as selected and anything else as normal. Tapping an unlocked item
 * passes it to the optional OnSelectListener and dismisses, while tapping a locked one only shows
 * a toast. onCreate builds both lists and hides the title of any empty group, and show then
 * resizes the window to 95% of the screen width.
 */
package com.welravel.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.flowlayout.FlowLayoutManager;
import com.welravel.component.widget.flowlayout.SpaceItemDecoration;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.model.bean.CourseSelectorBean;

import java.util.ArrayList;
import java.util.List;

public class MineCourseSelectDialog extends Dialog {

    private TextView tittleExpView;
    private RecyclerView flowRecycleView;
    private ExpCourseFlowAdapter flowAdapter;

    private TextView tittleSysView;
    private RecyclerView sysRecycleView;
    private SubCourseAdapter subCourseAdapter;

    /**
     * The list constructor replaces these empty defaults, possibly with null; each adapter's
     * getItemCount treats null as zero items, and onCreate hides the matching title.
     */
    private List<CourseSelectorBean> expCourseList = new ArrayList<>();
    private List<CourseSelectorBean> sysCourseList = new ArrayList<>();

    NestedScrollView mNestedScrollView;

    private OnSelectListener listener;
    private Context mContext;

    /**
     * Used on its own, this constructor leaves both lists empty, so both titles are hidden and no
     * items appear.
     */
    public MineCourseSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Keeps the given lists themselves rather than copies, so the adapters show whatever they hold
     * when they bind.
     */
    public MineCourseSelectDialog(@NonNull Context context, List<CourseSelectorBean> expList, List<CourseSelectorBean> subList) {
        this(context, R.style.DialogNoTitle);
        expCourseList = expList;
        sysCourseList = subList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_course_grade_select);

        //设置滚动view
        mNestedScrollView = findViewById(R.id.dialog_course_scroll_view);


        tittleExpView = findViewById(R.id.course_select_dialog_exp_tittle);
        flowRecycleView = findViewById(R.id.course_select_dialog_flowlayout);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Spacing for the flow items: each of the four values is 5dp converted to pixels by dp2px.
        flowRecycleView.addItemDecoration(new SpaceItemDecoration(dp2px(5), dp2px(5), dp2px(5), dp2px(5)));
        flowRecycleView.setLayoutManager(flowLayoutManager);

        flowAdapter = new ExpCourseFlowAdapter();
        flowRecycleView.setAdapter(flowAdapter);
        // Only the title is hidden for an empty group; its RecyclerView simply shows no items.
        if (expCourseList == null || expCourseList.isEmpty()) {
            tittleExpView.setVisibility(View.GONE);
        }

        tittleSysView = findViewById(R.id.course_select_dialog_sys_tittle);
        sysRecycleView = findViewById(R.id.course_select_dialog_recycleview);
        // The grid passes 6dp as the first and third spacing values and 5dp as the other two.
        sysRecycleView.addItemDecoration(new SpaceItemDecoration(dp2px(6), dp2px(5), dp2px(6), dp2px(5)));
        // Three columns, so six courses fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        sysRecycleView.setLayoutManager(layoutManager);
        subCourseAdapter = new SubCourseAdapter();
        sysRecycleView.setAdapter(subCourseAdapter);
        if (sysCourseList == null || sysCourseList.isEmpty()) {
            tittleSysView.setVisibility(View.GONE);
        }

        findViewById(R.id.course_select_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The decor background is made transparent so that only the layout's own background shows.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //获得window窗口的属性
        WindowManager.LayoutParams wlp = window.getAttributes();
        int dp = UiUtils.getScreenWidth(getContext()) / 750;
        // The width is 95% of the screen, truncated: a 1080 px screen gives a 1026 px window,
        // while the height wraps the content.
        wlp.width = (int) (UiUtils.getScreenWidth(getContext()) * 0.95f);
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.alpha = 1f;
        window.setGravity(Gravity.CENTER);
        //设置窗口属性
        window.setAttributes(wlp);
    }

    /**
     * Set this before items are tapped; with no listener set, an unlocked tap just dismisses.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelector(CourseSelectorBean course);
    }


    /**
     * 系统课程选择页面
     */
    public class SubCourseAdapter extends RecyclerView.Adapter<SubCourseAdapter.ExpViewHolder> {

        @NonNull
        @Override
        public ExpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_course_list_item, null);
            return new ExpViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpViewHolder holder, int position) {
            // Binds from sysCourseList, the second list given to the constructor.
            CourseSelectorBean courseBean = sysCourseList.get(position);
            holder.text.setText(courseBean.getCourseName());
            // Status is checked first, so a locked course is drawn as locked even when its
            // selectorStatus is 1.
            if (courseBean.getStatus() == 0) {
                holder.text.setTextColor(mContext.getResources().getColor(R.color.mine_course_select_default));
                holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_default);
            } else if (courseBean.getSelectorStatus() == 1) {
                holder.text.setTextColor(mContext.getResources().getColor(R.color.mine_course_select_selector));
                holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_select);
            } else {
                holder.text.setTextColor(mContext.getResources().getColor(R.color.mine_course_select_normal));
                holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_normal);
            }
            // A new listener is attached on each bind and captures that position's bean, so a
            // recycled holder acts on the course it currently shows.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked course shows a toast and keeps the dialog open.
                    if (courseBean.getStatus() == 0) {
                        ToastUtils.show("课程还没有解锁哦！");
                        return;
                    }
                    if (listener != null) {
                        // The listener is told about the course before dismiss runs.
                        listener.onSelector(courseBean);
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts zero when the list was passed as null, so onBindViewHolder is never asked to
            // read from a null list.
            return sysCourseList != null ? sysCourseList.size() : 0;
        }

        class ExpViewHolder extends RecyclerView.ViewHolder {

            private TextView text;

            public ExpViewHolder(View view) {
                super(view);
                text = view.findViewById(R.id.main_dialog_course_item_content);
            }
        }
    }


    public class ExpCourseFlowAdapter extends RecyclerView.Adapter<ExpCourseFlowAdapter.ExpViewHolder> {

        @NonNull
        @Override
        public ExpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_dialog_course_list_item, null);
            return new ExpViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpViewHolder holder, int position) {
            // Binds from expCourseList with the same locked, selected and normal styling and the
            // same click rule as SubCourseAdapter.
            CourseSelectorBean courseBean = expCourseList.get(position);
            holder.text.setText(courseBean.getCourseName());
            if (courseBean.getStatus() == 0) {
                holder.text.setTextColor(mContext.getResources().getColor(R.color.mine_course_select_default));
                holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_default);
            } else if (courseBean.getSelectorStatus() == 1) {
                holder.text.setTextColor(mContext.getResources().getColor(R.color.mine_course_select_selector));
                holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_select);
            } else {
                holder.text.setTextColor(mContext.getResources().getColor(R.color.mine_course_select_normal));
                holder.text.setBackgroundResource(R.drawable.main_mine_course_selector_normal);
            }
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseBean.getStatus() == 0) {
                        ToastUtils.show("课程还没有解锁哦！");
                        return;
                    }
                    if (listener != null) {
                        listener.onSelector(courseBean);
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // As in SubCourseAdapter, a null list counts as zero items.
            return expCourseList != null ? expCourseList.size() : 0;
        }

        class ExpViewHolder extends RecyclerView.ViewHolder {

            private TextView text;

            public ExpViewHolder(View view) {
                super(view);
                text = view.findViewById(R.id.main_dialog_course_item_content);
            }
        }
    }


    /**
     * Converts dp to pixels with the display density and truncates: at density 3, 5dp becomes 15
     * px and 5.5dp becomes 16 px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }


}
