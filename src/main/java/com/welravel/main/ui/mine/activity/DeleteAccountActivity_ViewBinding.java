/*
 * Binds the checkbox and delete button of DeleteAccountActivity to their layout views and clears
 * them on unbind. The single-argument constructor looks views up in the window's decor view.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.main.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type; the quoted field
    // name appears in that error.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.deleteAccount = Utils.findRequiredViewAsType(source, R.id.delete_account, "field 'deleteAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.deleteAccount = null;
  }
}
