/*
 * A two-option toggle with a left and a right side, each showing a label and an indicator dot. It
 * starts with the left side selected. Tapping the unselected side calls selectText to swap the
 * label colors and dot backgrounds, then tells the SelectClickLister. Calling selectText from code
 * changes the look without firing the listener.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravel.componentclassroom.R;

public class CheckTextView extends LinearLayout {

    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private TextView ll_left_txt;
    private TextView ll_right_txt;
    private TextView ll_left_point;
    private TextView ll_right_point;
    private Context mContext;
    /**
     * Exactly one of leftSelect and rightSelect is true once the constructor has run, because
     * initViews ends by calling selectText(0). The click handlers read these flags so that tapping
     * the side that is already selected does nothing.
     */
    private boolean leftSelect = false;
    private boolean rightSelect = false;
    private SelectClickLister selectClickLister;


    /**
     * The other two constructors pass null attrs and a zero style to this one, so initViews runs
     * once on every construction path.
     */
    public CheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CheckTextView(Context context) {
        this(context, null, 0);
    }

    public CheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // returned view is this widget and the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_cehck_text_layout, this);
        ll_left = view.findViewById(R.id.ll_left);
        ll_right = view.findViewById(R.id.ll_right);
        ll_left_txt = view.findViewById(R.id.ll_left_txt);
        ll_right_txt = view.findViewById(R.id.ll_right_txt);
        ll_left_point = view.findViewById(R.id.ll_left_point);
        ll_right_point = view.findViewById(R.id.ll_right_point);
        // Selecting the left side before initLister sets the starting look without calling any
        // listener.
        selectText(0);
        initLister();
    }


    private void initLister() {

        // The early return means the listener fires only when the selection actually changes from
        // one side to the other.
        ll_left.setOnClickListener(view -> {
            if (leftSelect)
                return;
            selectText(0);
            if (selectClickLister != null)
                selectClickLister.clickLeftLister();
        });

        ll_right.setOnClickListener(view -> {
            if (rightSelect)
                return;
            selectText(1);
            if (selectClickLister != null)
                selectClickLister.clickRightLister();
        });
    }

    /**
     * Only 0 selects the left side; any other value, such as 1, 2 or -1, selects the right side.
     */
    public void selectText(int isSelect) {
        if (isSelect == 0) {
            leftSelect = true;
            rightSelect = false;
            ll_left_txt.setTextColor(getResources().getColor(R.color.public_color_222222));
            ll_right_txt.setTextColor(getResources().getColor(R.color.public_color_666666));
            ll_left_point.setBackgroundResource(R.drawable.room_select_on_bg_shap);
            ll_right_point.setBackgroundResource(R.drawable.room_select_un_bg_shap);
        } else {
            leftSelect = false;
            rightSelect = true;
            ll_left_txt.setTextColor(getResources().getColor(R.color.public_color_666666));
            ll_right_txt.setTextColor(getResources().getColor(R.color.public_color_222222));
            ll_left_point.setBackgroundResource(R.drawable.room_select_un_bg_shap);
            ll_right_point.setBackgroundResource(R.drawable.room_select_on_bg_shap);
        }
    }

    /**
     * Passing null is allowed, because both click handlers check for it before calling.
     */
    public void setSelectClickLister(SelectClickLister selectClickLister) {
        this.selectClickLister = selectClickLister;
    }

    public interface SelectClickLister {
        void clickLeftLister();

        void clickRightLister();
    }


}
