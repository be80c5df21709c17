/*
 * Binds DeviceConditionActivity's recyclerView field to the view with id recycler_view, looked up
 * under the activity's decor view by default, and clears that field again on unbind.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class DeviceConditionActivity_ViewBinding implements Unbinder {
  private DeviceConditionActivity target;

  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceConditionActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
