/*
 * Connects ServicesFragment to its inflated view: it looks up the list into the fragment's field
 * and attaches debounced click listeners that call the fragment's handler methods. Each clicked
 * view is kept in a field so unbind can detach its listener and drop the reference. unbind works
 * once per binding; the target field doubles as the bound flag, and a second call throws.
 */
package com.welravel.main.ui.services.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.main.R;

public class ServicesFragment_ViewBinding implements Unbinder {
    private ServicesFragment target;

    private View viewGoCourse;
    private View viewCourseSystem;
    private View viewPhone;
    private View viewOnline;
    private View viewConsult;
    private View viewMoreQuestion;

    @UiThread
    public ServicesFragment_ViewBinding(final ServicesFragment target, View source) {
        this.target = target;

        // The required lookup fails when the id is missing or is not a RecyclerView; the quoted
        // text names the field in that failure message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_service_gocourse, "method 'onGoCourseClick'");
        viewGoCourse = view;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread after one it accepted, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGoCourseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_coursesytem, "method 'onCourseSytemClick'");
        viewCourseSystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCourseSytemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_phone, "method 'onConsultPhoneClick'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onConsultPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_online, "method 'onServicesClick'");
        viewOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onServicesClick();
            }
        });
        // Both this view and the online row route to onServicesClick, yet each keeps its own field
        // so unbind clears both.
        view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onServicesClick'");
        viewConsult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onServicesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_question, "method 'onMoreQuestionClick'");
        viewMoreQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMoreQuestionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServicesFragment target = this.target;
        // target is nulled on the first unbind, so a repeat call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's field keeps it from holding the list after unbinding.
        target.rvContent = null;

        viewGoCourse.setOnClickListener(null);
        viewGoCourse = null;
        viewCourseSystem.setOnClickListener(null);
        viewCourseSystem = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewOnline.setOnClickListener(null);
        viewOnline = null;
        viewConsult.setOnClickListener(null);
        viewConsult = null;
        viewMoreQuestion.setOnClickListener(null);
        viewMoreQuestion = null;
    }
}
