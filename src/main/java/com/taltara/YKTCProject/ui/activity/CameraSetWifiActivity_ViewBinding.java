/*
 * Binds CameraSetWifiActivity's two EditText fields and routes btn_next clicks to its no-argument
 * onClick. unbind reverses every binding and allows only one call.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CameraSetWifiActivity_ViewBinding implements Unbinder {
  private CameraSetWifiActivity target;

  private View btnNextView;

  public CameraSetWifiActivity_ViewBinding(CameraSetWifiActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CameraSetWifiActivity_ViewBinding(final CameraSetWifiActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // ButterKnife's debouncing listener drops a rapid second tap, so onClick is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CameraSetWifiActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;

    // Clearing the listener stops the button from holding a reference to the activity after
    // unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
