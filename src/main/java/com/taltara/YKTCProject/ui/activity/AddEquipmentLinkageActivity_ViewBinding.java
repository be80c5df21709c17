/*
 * Connects the activity's layout to its fields and click handler, and detaches them on unbind. The
 * constructor finds each required view by id under source, which defaults to the window's decor
 * view. It assigns the two list views and the two rule buttons to the activity's fields. It also
 * gives each of the four buttons a DebouncingOnClickListener that forwards the click to onClick.
 * Each clicked view is kept in a field so unbind can remove its listener. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class AddEquipmentLinkageActivity_ViewBinding implements Unbinder {
  private AddEquipmentLinkageActivity target;

  private View view7f0a00aa;

  private View view7f0a00ac;

  private View view7f0a00c2;

  private View view7f0a00a5;

  public AddEquipmentLinkageActivity_ViewBinding(AddEquipmentLinkageActivity target) {
    // Looks up the ids in the activity's whole view tree, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipmentLinkageActivity_ViewBinding(final AddEquipmentLinkageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that failure.
    target.rvAllCondition = Utils.findRequiredViewAsType(source, R.id.rv_all_condition, "field 'rvAllCondition'", SwipeMenuRecyclerView.class);
    target.rvAllAction = Utils.findRequiredViewAsType(source, R.id.rv_all_action, "field 'rvAllAction'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_condition, "field 'btnAllCondition' and method 'onClick'");
    target.btnAllCondition = Utils.castView(view, R.id.btn_all_condition, "field 'btnAllCondition'", TextView.class);
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_any_condition, "field 'btnAnyCondition' and method 'onClick'");
    target.btnAnyCondition = Utils.castView(view, R.id.btn_any_condition, "field 'btnAnyCondition'", TextView.class);
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_condition and btn_action get only a click listener. The activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_condition, "method 'onClick'");
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onClick'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEquipmentLinkageActivity target = this.target;
    // target is nulled on the first call, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllCondition = null;
    target.rvAllAction = null;
    target.btnAllCondition = null;
    target.btnAnyCondition = null;

    // Removing the listeners stops the views from holding the activity through the click callbacks
    // after unbinding.
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
