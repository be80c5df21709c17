/*
 * Fills rvEquipment and btnDeleteAll in EquipmentLinkageActivity from views found by id under a
 * root. It forwards debounced delete-all clicks to target.onClick, and unbind clears both fields
 * and the listener, throwing if called twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class EquipmentLinkageActivity_ViewBinding implements Unbinder {
  private EquipmentLinkageActivity target;

  private View view7f0a00c7;

  @UiThread
  public EquipmentLinkageActivity_ViewBinding(EquipmentLinkageActivity target) {
    // The activity window's decor view serves as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentLinkageActivity_ViewBinding(final EquipmentLinkageActivity target, View source) {
    this.target = target;

    View view;
    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.rv_equipment, "field 'rvEquipment'", SwipeMenuRecyclerView.class);
    // The button is fetched as a plain View so it can be cast into btnDeleteAll and also kept in
    // view7f0a00c7 for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "field 'btnDeleteAll' and method 'onClick'");
    target.btnDeleteAll = Utils.castView(view, R.id.btn_delete_all, "field 'btnDeleteAll'", TextView.class);
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentLinkageActivity target = this.target;
    // target is nulled right after this check, so the second and any later unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEquipment = null;
    target.btnDeleteAll = null;

    // Detaching the listener stops the button from referencing the activity after unbinding.
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
  }
}
