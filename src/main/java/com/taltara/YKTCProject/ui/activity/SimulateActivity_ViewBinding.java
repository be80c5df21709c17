/*
 * Butter Knife binding for SimulateActivity. It looks up the four display views by id and stores
 * them in the activity's fields. It also attaches a click listener to the back button that calls
 * the activity's onClick. The button is kept in a field so that unbind can detach the listener as
 * well as null the view fields.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taltara.YKTCProject.R;

public class SimulateActivity_ViewBinding implements Unbinder {
  private SimulateActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0a00ae;

  @UiThread
  public SimulateActivity_ViewBinding(SimulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulateActivity_ViewBinding(final SimulateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a00ae = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap finishes the activity once.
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
    SimulateActivity target = this.target;
    // Calling unbind after bindings are cleared throws rather than touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUnit = null;
    target.lineChart = null;
    target.tvTime = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class.
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
  }
}
