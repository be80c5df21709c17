/*
 * Finds the PickerView and the unit TextView of an AlertStateActivity in the given view tree and
 * assigns them to its fields. Unbind nulls those fields and throws if called twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.PickerView;

public class AlertStateActivity_ViewBinding implements Unbinder {
  private AlertStateActivity target;

  @UiThread
  public AlertStateActivity_ViewBinding(AlertStateActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertStateActivity_ViewBinding(AlertStateActivity target, View source) {
    this.target = target;

    target.pvData = Utils.findRequiredViewAsType(source, R.id.pv_data, "field 'pvData'", PickerView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the null check.
    this.target = null;

    target.pvData = null;
    target.tvUnit = null;
  }
}
