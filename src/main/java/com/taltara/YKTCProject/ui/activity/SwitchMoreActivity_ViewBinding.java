/*
 * Assigns SwitchMoreActivity's four view fields from views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
 * field name appears in that error.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.PickerView;

public class SwitchMoreActivity_ViewBinding implements Unbinder {
  private SwitchMoreActivity target;

  public SwitchMoreActivity_ViewBinding(SwitchMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchMoreActivity_ViewBinding(SwitchMoreActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.pvHours = Utils.findRequiredViewAsType(source, R.id.pv_hours, "field 'pvHours'", PickerView.class);
    target.pvMinute = Utils.findRequiredViewAsType(source, R.id.pv_minute, "field 'pvMinute'", PickerView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwitchMoreActivity target = this.target;
    // Unbinding is allowed once: the target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.pvHours = null;
    target.pvMinute = null;
    target.llTimer = null;
  }
}
