/*
 * Binds the views of a student preview screen to the fields of StudentPreviewActivity and wires
 * seven clickable views to its single onViewClicked handler. The constructor looks up each view by
 * resource id under a root view, casts it to the field's declared type and stores it on the
 * activity. Views that get a click listener are also kept in this object's own fields. unbind
 * reverses all of that, nulling the activity's fields and detaching the listeners, and may run
 * only once per binding. Construction must happen after the activity's layout is inflated, or the
 * lookups fail.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.component.widget.coverflowlayout.RecyclerCoverFlow;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.drawboard.DrawboardView;

public class StudentPreviewActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private StudentPreviewActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can detach it:
     * view2131493248 the audio control; view2131493711, view2131493708 and view2131493707 the
     * tv_bumanyi, tv_yiban and tv_manyi texts; view2131493710 the ll_fankui layout; view2131494245
     * the back control; view2131493233 the share layout.
     */
    private View view2131493248;
    private View view2131493708;
    private View view2131493707;
    private View view2131493710;
    private View view2131493711;
    private View view2131493233;
    private View view2131494245;

    /**
     * Uses the window's decor view as the search root, so each id is looked up across the whole
     * activity window, and the inflated layout must already be attached there.
     */
    @UiThread
    public StudentPreviewActivity_ViewBinding(StudentPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is absent under source. The description string names
     * the field or method, so that failure message points at the binding that broke. Some views
     * are stored in a field and given a listener; others only get a listener.
     */
    @UiThread
    public StudentPreviewActivity_ViewBinding(final StudentPreviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.prepare_audio_controll, "field 'ivAudioControl' and method 'onViewClicked'");
        target.ivAudioControl = Utils.castView(view, R.id.prepare_audio_controll, "field 'ivAudioControl'", ImageView.class);
        view2131493248 = view;
        // Each listener captures target and so keeps the activity reachable until unbind detaches
        // it. The debouncing base class ignores clicks that arrive before the main thread has
        // re-enabled clicking after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get field assignments. findRequiredViewAsType combines the lookup and
        // the cast, and throws if the view is missing or of another type.
        target.viewDetail = Utils.findRequiredViewAsType(source, R.id.prepare_audio_detail, "field 'viewDetail'", LinearLayout.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.prepare_audio_detail_duration, "field 'tvDuration'", TextView.class);
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.prepare_show_gif, "field 'ivGif'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.prepare_info_student_cover, "field 'ivCover'", ImageView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.prepare_info_banner, "field 'mCover'", RecyclerCoverFlow.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.prepare_audio_seekbar, "field 'mSeekBar'", AppCompatSeekBar.class);
        target.viewDraw = Utils.findRequiredViewAsType(source, R.id.prepare_draw_view, "field 'viewDraw'", DrawboardView.class);
        target.viewAnim = Utils.findRequiredViewAsType(source, R.id.prepare_lottie, "field 'viewAnim'", LottieAnimationView.class);
        target.mAnimCup = Utils.findRequiredViewAsType(source, R.id.prepare_anim_cup, "field 'mAnimCup'", RelativeLayout.class);
        target.mAnimZan = Utils.findRequiredViewAsType(source, R.id.prepare_anim_zan, "field 'mAnimZan'", RelativeLayout.class);
        target.viewLoadError = Utils.findRequiredViewAsType(source, R.id.layout_preview_teacher_load_error, "field 'viewLoadError'", LinearLayout.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.prepare_info_teacher_name, "field 'mTeacherName'", TextView.class);
        target.mStudentName = Utils.findRequiredViewAsType(source, R.id.prepare_info_student_name, "field 'mStudentName'", TextView.class);
        target.mStudentOther = Utils.findRequiredViewAsType(source, R.id.prepare_info_student_other, "field 'mStudentOther'", TextView.class);
        target.mTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.prepare_info_teacher_avatar, "field 'mTeacherAvatar'", ImageView.class);
        target.mStudentAvatar = Utils.findRequiredViewAsType(source, R.id.prepare_info_student_avatar, "field 'mStudentAvatar'", ImageView.class);
        target.tvNumCup = Utils.findRequiredViewAsType(source, R.id.text_anim_num_cup, "field 'tvNumCup'", TextView.class);
        target.tvNumZan = Utils.findRequiredViewAsType(source, R.id.text_anim_num_zan, "field 'tvNumZan'", TextView.class);
        // All click targets route to the same onViewClicked, so that method must tell them apart
        // by the view's id.
        view = Utils.findRequiredView(source, R.id.tv_bumanyi, "field 'tv_bumanyi' and method 'onViewClicked'");
        target.tv_bumanyi = Utils.castView(view, R.id.tv_bumanyi, "field 'tv_bumanyi'", TextView.class);
        view2131493711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yiban, "field 'tv_yiban' and method 'onViewClicked'");
        target.tv_yiban = Utils.castView(view, R.id.tv_yiban, "field 'tv_yiban'", TextView.class);
        view2131493708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manyi, "field 'tv_manyi' and method 'onViewClicked'");
        target.tv_manyi = Utils.castView(view, R.id.tv_manyi, "field 'tv_manyi'", TextView.class);
        view2131493707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fankui, "field 'll_fankui' and method 'onViewClicked'");
        target.ll_fankui = Utils.castView(view, R.id.ll_fankui, "field 'll_fankui'", LinearLayout.class);
        view2131493710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and share controls have no field on the activity; only this binding keeps them,
        // and solely so it can remove their listeners later.
        view = Utils.findRequiredView(source, R.id.prepare_on_back, "method 'onViewClicked'");
        view2131494245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_prepare_share, "method 'onViewClicked'");
        view2131493233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this runs, the activity's bound fields are null and must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        StudentPreviewActivity target = this.target;
        // A second call finds target already cleared and throws instead of working on nulled
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAudioControl = null;
        target.viewDetail = null;
        target.tvDuration = null;
        target.ivGif = null;
        target.ivCover = null;
        target.mCover = null;
        target.mSeekBar = null;
        target.viewDraw = null;
        target.viewAnim = null;
        target.mAnimCup = null;
        target.mAnimZan = null;
        target.viewLoadError = null;
        target.mTeacherName = null;
        target.mStudentName = null;
        target.mStudentOther = null;
        target.mTeacherAvatar = null;
        target.mStudentAvatar = null;
        target.tvNumCup = null;
        target.tvNumZan = null;
        target.tv_bumanyi = null;
        target.tv_yiban = null;
        target.tv_manyi = null;
        target.ll_fankui = null;

        // Removing each listener breaks the view's reference to the activity through the anonymous
        // listener; the field is then dropped so this binding keeps no views.
        view2131493248.setOnClickListener(null);
        view2131493248 = null;
        view2131493711.setOnClickListener(null);
        view2131493711 = null;
        view2131493708.setOnClickListener(null);
        view2131493708 = null;
        view2131493707.setOnClickListener(null);
        view2131493707 = null;
        view2131493710.setOnClickListener(null);
        view2131493710 = null;
        view2131494245.setOnClickListener(null);
        view2131494245 = null;
        view2131493233.setOnClickListener(null);
        view2131493233 = null;
    }
}
