/*
 * Connects RealTimeActivity's seven EditText fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView has to have run first.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class RealTimeActivity_ViewBinding implements Unbinder {
    private RealTimeActivity target;

    public RealTimeActivity_ViewBinding(RealTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealTimeActivity_ViewBinding(RealTimeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts it to EditText; the quoted
        // text names the field in the error raised when the view is missing or of another type.
        target.etResidualCurrent = Utils.findRequiredViewAsType(source, R.id.et_residual_current, "field 'etResidualCurrent'", EditText.class);
        target.etTemperature = Utils.findRequiredViewAsType(source, R.id.et_temperature, "field 'etTemperature'", EditText.class);
        target.etMainVoltage = Utils.findRequiredViewAsType(source, R.id.et_main_voltage, "field 'etMainVoltage'", EditText.class);
        target.etLoadCurrent = Utils.findRequiredViewAsType(source, R.id.et_load_current, "field 'etLoadCurrent'", EditText.class);
        target.etActivePower = Utils.findRequiredViewAsType(source, R.id.et_active_power, "field 'etActivePower'", EditText.class);
        target.etTotalPower = Utils.findRequiredViewAsType(source, R.id.et_total_power, "field 'etTotalPower'", EditText.class);
        target.etGridFrequency = Utils.findRequiredViewAsType(source, R.id.et_grid_frequency, "field 'etGridFrequency'", EditText.class);
    }

    @Override
    public void unbind() {
        RealTimeActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etResidualCurrent = null;
        target.etTemperature = null;
        target.etMainVoltage = null;
        target.etLoadCurrent = null;
        target.etActivePower = null;
        target.etTotalPower = null;
        target.etGridFrequency = null;
    }
}
