/*
 * Shows an interest survey: a grid of LikeWhatBean options in an inner Dialog and a commit button
 * that sends the chosen options as JSON. setData must run before commit, because it creates the
 * adapter that commit reads. It also stores the student and course ids copied into the result.
 * Commit with at least one chosen option serializes a CourseLikeWhatBean with Gson, passes it to
 * the listener and closes. With none chosen, it shows a tip toast and stays open.
 */
package com.welravel.componentclassroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.impl.ICourserSurveyListener;
import com.welravel.componentclassroom.model.bean.CourseLikeWhatBean;
import com.welravel.componentclassroom.model.bean.LikeWhatBean;
import com.welravel.componentclassroom.ui.adapter.InterestSurveyAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseLikeWhatDialog extends Dialog {
    private Activity mContext;
    /**
     * The dialog actually shown. The outer Dialog only carries the bound views, the adapter and
     * the listener.
     */
    private Dialog mDialog;
    private Unbinder bind;
    @BindView(R2.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R2.id.iv_commit)
    ImageView ivCommit;
    /**
     * Option count at which the grid switches from 2 to 3 columns, along with the matching item
     * layout: 6 options give 3, 5 give 2.
     */
    private static final int THRESHOLD = 6;
    private InterestSurveyAdapter mAdapter;
    private ICourserSurveyListener mListener;
    private String mStudentId;
    private String mCourseId;

    public CourseLikeWhatDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {

        View view = View.inflate(mContext, R.layout.room_dialog_course_likewhat, null);

        mDialog = new Dialog(mContext);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        // Binding follows inflation so rvInterest and ivCommit point at views in the inner
        // dialog's content.
        bind = ButterKnife.bind(this, view);
        this.setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogBottomStyleAnimation);  //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));

        // Cancelling the inner dialog, for example with back, finishes the host Activity.
        mDialog.setOnCancelListener(dialog -> mContext.finish());
    }

    public void setData(List<LikeWhatBean> beans, String studentId, String courseId) {
        // beans must be non-null. Its size picks both the column count here and the item layout
        // below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, beans.size() >= THRESHOLD ? 3 : 2);
        rvInterest.setLayoutManager(gridLayoutManager);
        rvInterest.setHasFixedSize(true);
        mAdapter = new InterestSurveyAdapter(mContext, beans.size() >= THRESHOLD ? R.layout.room_item_intersurvey_view_three : R.layout.room_item_intersurvey_view_two);
        rvInterest.setAdapter(mAdapter);

        mAdapter.addDataAll(beans);

        mStudentId = studentId;
        mCourseId = courseId;
    }


    @OnClick({R2.id.iv_commit})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_commit) {
            commit();
        }
    }

    private void commit() {
        List<LikeWhatBean> data = mAdapter.getLikeWhatData();
        // Each chosen option becomes a Bean with its type, and its title as the name, kept in the
        // order the adapter returns.
        if (null != data && data.size() > 0) {
            List<CourseLikeWhatBean.Bean> beans = new ArrayList<>();
            CourseLikeWhatBean bean = new CourseLikeWhatBean();
            for (int i = 0; i < data.size(); i++) {
                LikeWhatBean likeWhatBean = data.get(i);
                CourseLikeWhatBean.Bean likeWhat = new CourseLikeWhatBean.Bean();
                likeWhat.setType(likeWhatBean.getType());
                likeWhat.setName(likeWhatBean.getTitle());
                beans.add(likeWhat);
            }
            bean.setStudentId(mStudentId);
            bean.setCourseId(mCourseId);
            bean.setLikes(beans);
            Gson gson = new Gson();
            String s = gson.toJson(bean);
            LoggerUtil.e("JsonData===" + s);
            if (mListener != null) {
                mListener.onCourseLikeWhatReslut(s);
            }
            // Closes and unbinds only after the listener has the JSON. Unbinding also drops the
            // commit click handler, so no second commit can follow.
            dismissDialog();
            if (null != bind){
                bind.unbind();
            }
        } else {
            ToastUtils.show(mContext.getString(R.string.room_check_course_like_tips));
        }

    }



    public void showDialog() {
        try {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            // If showing throws, the listener gets null instead of JSON.
            if (mListener != null) {
                mListener.onCourseLikeWhatReslut(null);
            }
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnCourseLikeWhatListener(ICourserSurveyListener listener) {
        mListener = listener;
    }

}
