/*
 * Wires an AlertSetActivity to its layout by looking up three required TextViews for its fields
 * and giving each of three required buttons a debounced click listener that passes the clicked
 * view to the activity's onClick. The button views are kept so unbind can detach their listeners,
 * and unbind throws if called a second time.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class AlertSetActivity_ViewBinding implements Unbinder {
  private AlertSetActivity target;

  /**
   * Held only so unbind can clear the listener set on this button.
   */
  private View btnLargeView;

  private View btnEqualView;

  private View btnSmallView;

  @UiThread
  public AlertSetActivity_ViewBinding(AlertSetActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertSetActivity_ViewBinding(final AlertSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvLarge = Utils.findRequiredViewAsType(source, R.id.tv_large, "field 'tvLarge'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tv_equal, "field 'tvEqual'", TextView.class);
    target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tvSmall'", TextView.class);
    // All three buttons share one onClick that receives the clicked view, so the activity tells
    // them apart by that view.
    view = Utils.findRequiredView(source, R.id.btn_large, "method 'onClick'");
    btnLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_equal, "method 'onClick'");
    btnEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
    btnSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call fails at the check above instead of nulling the fields again.
    this.target = null;

    target.tvLarge = null;
    target.tvEqual = null;
    target.tvSmall = null;

    btnLargeView.setOnClickListener(null);
    btnLargeView = null;
    btnEqualView.setOnClickListener(null);
    btnEqualView = null;
    btnSmallView.setOnClickListener(null);
    btnSmallView = null;
  }
}
