/*
 * Butterknife binding for GatewayConnectActivity. The constructor looks up the countdown view by
 * id in the activity's decor view and assigns it to the field; unbind clears the field and
 * detaches the target.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.CountDownProgressBar;

public class GatewayConnectActivity_ViewBinding implements Unbinder {
  private GatewayConnectActivity target;

  public GatewayConnectActivity_ViewBinding(GatewayConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GatewayConnectActivity_ViewBinding(GatewayConnectActivity target, View source) {
    this.target = target;

    target.cpbCountdown = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'cpbCountdown'", CountDownProgressBar.class);
  }

  @Override
  public void unbind() {
    GatewayConnectActivity target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpbCountdown = null;
  }
}
