/*
 * Fills the four view fields of DeviceTasksActivity by their ids and clears them again. Each
 * lookup is required, so a layout missing one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.PickerView;

public class DeviceTasksActivity_ViewBinding implements Unbinder {
  private DeviceTasksActivity target;

  public DeviceTasksActivity_ViewBinding(DeviceTasksActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTasksActivity_ViewBinding(DeviceTasksActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.pvHours = Utils.findRequiredViewAsType(source, R.id.pv_hours, "field 'pvHours'", PickerView.class);
    target.pvMinute = Utils.findRequiredViewAsType(source, R.id.pv_minute, "field 'pvMinute'", PickerView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceTasksActivity target = this.target;
    // A second unbind throws because `target` is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.pvHours = null;
    target.pvMinute = null;
    target.llTimer = null;
  }
}
