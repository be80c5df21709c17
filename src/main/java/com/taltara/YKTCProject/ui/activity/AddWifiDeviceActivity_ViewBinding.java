/*
 * Binds AddWifiDeviceActivity's two device images, hint text and countdown bar. It wires the
 * cancel button through a DebouncingOnClickListener to the activity's no-argument onClick. unbind
 * nulls those fields and removes the listener, so nothing here keeps the views referenced, and it
 * can run only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.CountDownProgressBar;

public class AddWifiDeviceActivity_ViewBinding implements Unbinder {
  private AddWifiDeviceActivity target;

  private View view7f0a00b3;

  public AddWifiDeviceActivity_ViewBinding(AddWifiDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWifiDeviceActivity_ViewBinding(final AddWifiDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.ivDevices = Utils.findRequiredViewAsType(source, R.id.iv_devices, "field 'ivDevices'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // findRequiredViewAsType also checks the type, so a view at this id that is not a
    // CountDownProgressBar fails at bind time.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountDownProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddWifiDeviceActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of touching the
    // listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.ivDevices = null;
    target.tvHint = null;
    target.countdown = null;

    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
  }
}
