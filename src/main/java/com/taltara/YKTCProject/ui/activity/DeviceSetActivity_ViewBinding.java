/*
 * Binds the one text view of a DeviceSetActivity, found by ID in the given root or in the window's
 * decor view. unbind() clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class DeviceSetActivity_ViewBinding implements Unbinder {
  private DeviceSetActivity target;

  @UiThread
  public DeviceSetActivity_ViewBinding(DeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSetActivity_ViewBinding(DeviceSetActivity target, View source) {
    this.target = target;

    // Throws if btn_dv_address is missing or is not a TextView.
    target.tvGatewayName = Utils.findRequiredViewAsType(source, R.id.btn_dv_address, "field 'tvGatewayName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGatewayName = null;
  }
}
