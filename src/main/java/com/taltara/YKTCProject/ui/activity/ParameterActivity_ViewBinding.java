/*
 * ButterKnife binding that assigns ParameterActivity's five EditText fields and hooks its set
 * button to onClick, using views found under the given root. The one-argument constructor uses the
 * window's decor view as the root. findRequiredViewAsType throws if an id is missing or is of the
 * wrong type. unbind nulls the fields and detaches the click listener.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ParameterActivity_ViewBinding implements Unbinder {
  private ParameterActivity target;

  /**
   * Kept so that unbind can remove the click listener from the set button.
   */
  private View view7f0a0113;

  @UiThread
  public ParameterActivity_ViewBinding(ParameterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParameterActivity_ViewBinding(final ParameterActivity target, View source) {
    this.target = target;

    View view;
    target.etResidualCurrent = Utils.findRequiredViewAsType(source, R.id.et_residual_current, "field 'etResidualCurrent'", EditText.class);
    target.etTemperatureValue = Utils.findRequiredViewAsType(source, R.id.et_temperature_value, "field 'etTemperatureValue'", EditText.class);
    target.etMainVoltageExceed = Utils.findRequiredViewAsType(source, R.id.et_main_voltage_exceed, "field 'etMainVoltageExceed'", EditText.class);
    target.etMainVoltageLack = Utils.findRequiredViewAsType(source, R.id.et_main_voltage_lack, "field 'etMainVoltageLack'", EditText.class);
    target.etLoadCurrent = Utils.findRequiredViewAsType(source, R.id.et_load_current, "field 'etLoadCurrent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view7f0a0113 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ParameterActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etResidualCurrent = null;
    target.etTemperatureValue = null;
    target.etMainVoltageExceed = null;
    target.etMainVoltageLack = null;
    target.etLoadCurrent = null;

    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
  }
}
