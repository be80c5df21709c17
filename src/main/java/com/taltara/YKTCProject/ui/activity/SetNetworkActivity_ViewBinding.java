/*
 * Wires SetNetworkActivity's name and password fields and its submit button to views by id, and
 * unbind undoes that wiring.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class SetNetworkActivity_ViewBinding implements Unbinder {
  private SetNetworkActivity target;

  private View view7f0a0121;

  @UiThread
  public SetNetworkActivity_ViewBinding(SetNetworkActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNetworkActivity_ViewBinding(final SetNetworkActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type, and the message
    // names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f0a0121 = view;
    // The debouncing listener drops taps that arrive in quick succession, so onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNetworkActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;

    view7f0a0121.setOnClickListener(null);
    view7f0a0121 = null;
  }
}
