/*
 * Binds the rename screen's text field to a DeviceSetNameActivity and routes the clear and OK
 * buttons to its onClick(View). Both buttons get debouncing listeners that pass the clicked view,
 * and the activity tells them apart by ID. The views are kept in fields so unbind(), which may run
 * only once, can remove the listeners.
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

public class DeviceSetNameActivity_ViewBinding implements Unbinder {
  private DeviceSetNameActivity target;

  /**
   * The buttons have no activity fields; these references exist only for unbind().
   */
  private View btnDelView;

  private View btnOkView;

  @UiThread
  public DeviceSetNameActivity_ViewBinding(DeviceSetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSetNameActivity_ViewBinding(final DeviceSetNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Throws at bind time if btn_del is missing, so the layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
