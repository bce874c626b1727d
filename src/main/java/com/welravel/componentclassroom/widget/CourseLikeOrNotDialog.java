/*
 * Shows a survey dialog asking whether the learner liked the lesson, with the lesson image and its
 * title in 《》. The content is inflated into a separate inner Dialog whose views ButterKnife binds
 * to this object, and showDialog and dismissDialog act on that inner dialog. Tapping either answer
 * dismisses it, reports true for iv_true or false for iv_false, then unbinds. Cancelling it
 * finishes the host Activity.
 */
package com.welravel.componentclassroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.util.CoursePlayerUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.impl.ICourserSurveyListener;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;

/**
 * 是否喜欢这节课
 */
public class CourseLikeOrNotDialog extends Dialog {
    private Activity mContext;
    /**
     * The dialog actually shown. This Dialog subclass holds the bound views and the listener.
     */
    private Dialog mDialog;
    private Unbinder bind;
    @BindView(R2.id.iv_true)
    ImageView ivTrue;
    @BindView(R2.id.ll_course_icon)
    RelativeLayout llCourseIcon;
    @BindView(R2.id.iv_course_icon)
    ImageView ivCourseIcon;
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R2.id.iv_false)
    ImageView ivFalse;
    private ICourserSurveyListener mListener;

    public CourseLikeOrNotDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {

        View view = View.inflate(mContext, R.layout.room_dialog_course_survey, null);

        mDialog = new Dialog(mContext);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        // Binding follows inflation so the annotated fields point at views inside the inner
        // dialog's content.
        bind = ButterKnife.bind(this, view);
        this.setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);  //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));

        // Outside taps are disabled above, so this runs on other cancels, such as back, and closes
        // the whole Activity.
        mDialog.setOnCancelListener(dialog -> mContext.finish());
    }

    public void setData(CoursePlayStepBean.StepsBean bean) {
        if (null != bean) {
            RoundedCorners roundedCorners = new RoundedCorners(10);
            Glide.with(mContext).load(CoursePlayerUtil.getPath() + bean.getImage()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(ivCourseIcon);
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // A title already containing both 《 and 》 is shown as is; otherwise ABC becomes
                // 《ABC》. An empty title leaves the text view unchanged.
                if (title.contains("《") && title.contains("》")) {
                    tvCourseName.setText(title);
                } else {
                    tvCourseName.setText("《" + title + "》");
                }
            }
        }
    }


    @OnClick({R2.id.iv_true, R2.id.iv_false})
    public void onViewClick(View view) {
        dismissDialog();
        if (mListener != null) {
            mListener.onCourseLikeOrNotReslut(view.getId() == R.id.iv_true);
        }
        // Unbinding clears the bound fields and click handlers, so the dialog cannot take a second
        // answer.
        if (null != bind){
            bind.unbind();
        }

    }

    public void showDialog() {
        try {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            // If showing throws, the listener gets true, the same result as tapping iv_true.
            if (mListener != null) {
                mListener.onCourseLikeOrNotReslut(true);
            }
        }
    }

    public void dismissDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onCourseLikeOrNotReslut(true);
            }
        }
    }

    public void setOnCourseLikeOrNotListener(ICourserSurveyListener listener) {
        mListener = listener;
    }

}
