/*
 * Binds CircuitBreakerActivity's switch image and its three reading TextViews, routes switch
 * clicks to the activity's onClick, and undoes all of it on unbind. Each lookup throws if a
 * required view is absent or has the wrong type. The single-argument constructor searches the
 * window's decor view.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CircuitBreakerActivity_ViewBinding implements Unbinder {
  private CircuitBreakerActivity target;

  /**
   * This is the same view object as target.btnSwitch. It is kept separately so that unbind can
   * still clear its listener after nulling the target's fields.
   */
  private View btnSwitchView;

  @UiThread
  public CircuitBreakerActivity_ViewBinding(CircuitBreakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircuitBreakerActivity_ViewBinding(final CircuitBreakerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both in any error message.
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    // castView checks that the view found is an ImageView before assigning it to the field.
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CircuitBreakerActivity target = this.target;
    // Calling unbind a second time throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch = null;
    target.tvCurrent = null;
    target.tvVoltage = null;
    target.tvPower = null;

    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;
  }
}
