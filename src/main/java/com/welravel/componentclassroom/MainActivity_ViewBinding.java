/*
 * Connects a MainActivity to the views of its layout. The constructor looks up each required view
 * by id, stores typed references in the activity's fields and routes five click targets to the
 * activity's onViewClick; unbind undoes all of that. The one-argument constructor searches the
 * window's decor view, and the two-argument form searches any root it is given. The binding keeps
 * its own references to the clicked views so it can detach their listeners after the activity's
 * fields are cleared.
 */
package com.welravel.componentclassroom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view7f0c021d;
    private View view7f0c007e;
    private View view7f0c007d;
    private View view7f0c0346;
    private View view7f0c00a3;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the root of the window, so the activity's content layout must already
        // be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, and the quoted text names the field in that error.
        target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEtInputPhone'", EditText.class);
        target.mEtInputSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtInputSmsCode'", EditText.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClick'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
        // Held here because unbind nulls the activity field before it detaches this view's
        // listener.
        view7f0c021d = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switBaseUrl, "field 'btn_switBaseUrl' and method 'onViewClick'");
        target.btn_switBaseUrl = Utils.castView(view, R.id.btn_switBaseUrl, "field 'btn_switBaseUrl'", Button.class);
        view7f0c007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLlSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'mLlSmsCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_smsCode, "field 'mBtSmsCode' and method 'onViewClick'");
        target.mBtSmsCode = Utils.castView(view, R.id.btn_smsCode, "field 'mBtSmsCode'", Button.class);
        view7f0c007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClick'");
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
        view7f0c0346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This view gets a click handler but no activity field, so this binding's reference is the
        // only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.clear_, "method 'onViewClick'");
        view7f0c00a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled at once while the rest of the method still
        // reaches the activity.
        MainActivity target = this.target;
        // A second unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInputPhone = null;
        target.mEtInputSmsCode = null;
        target.tvTile = null;
        target.logout = null;
        target.btn_switBaseUrl = null;
        target.mLlSmsCode = null;
        target.mBtSmsCode = null;
        target.skip = null;

        // The anonymous listeners capture the activity, so each one is removed, or the views would
        // keep the activity reachable.
        view7f0c021d.setOnClickListener(null);
        view7f0c021d = null;
        view7f0c007e.setOnClickListener(null);
        view7f0c007e = null;
        view7f0c007d.setOnClickListener(null);
        view7f0c007d = null;
        view7f0c0346.setOnClickListener(null);
        view7f0c0346 = null;
        view7f0c00a3.setOnClickListener(null);
        view7f0c00a3 = null;
    }
}
