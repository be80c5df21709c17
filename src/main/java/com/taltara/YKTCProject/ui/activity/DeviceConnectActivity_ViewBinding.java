/*
 * Generated Butter Knife binding: it finds the countdown view in the given view tree, by default
 * the activity's decor view, and stores it in the activity. unbind clears that field and throws if
 * it is called a second time.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.CountDownProgressBar;

public class DeviceConnectActivity_ViewBinding implements Unbinder {
  private DeviceConnectActivity target;

  public DeviceConnectActivity_ViewBinding(DeviceConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConnectActivity_ViewBinding(DeviceConnectActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id, or if the view is of another type.
    target.cpbCountdown = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'cpbCountdown'", CountDownProgressBar.class);
  }

  @Override
  public void unbind() {
    DeviceConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpbCountdown = null;
  }
}
