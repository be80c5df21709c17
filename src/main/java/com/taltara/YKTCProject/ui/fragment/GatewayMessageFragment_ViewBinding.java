/*
 * Binds the required noData layout from the fragment's inflated view into
 * GatewayMessageFragment.noData, and clears that field on unbind.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class GatewayMessageFragment_ViewBinding implements Unbinder {
  private GatewayMessageFragment target;

  @UiThread
  public GatewayMessageFragment_ViewBinding(GatewayMessageFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayMessageFragment target = this.target;
    // Clearing target before the field means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
  }
}
