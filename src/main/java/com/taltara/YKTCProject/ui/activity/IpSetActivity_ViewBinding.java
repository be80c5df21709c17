/*
 * Binds the two EditText fields and the set button of IpSetActivity from the decor view or a given
 * root. The button forwards clicks to target.onClick(). unbind nulls the fields and detaches the
 * listener, and it throws if called twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class IpSetActivity_ViewBinding implements Unbinder {
    private IpSetActivity target;

    /**
     * Keeps the set button so unbind can remove its listener and drop the reference.
     */
    private View view7f0a0113;

    public IpSetActivity_ViewBinding(IpSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IpSetActivity_ViewBinding(final IpSetActivity target, View source) {
        this.target = target;

        View view;
        target.etMonitoring = Utils.findRequiredViewAsType(source, R.id.et_monitoring, "field 'etMonitoring'", EditText.class);
        target.etMonitoringPort = Utils.findRequiredViewAsType(source, R.id.et_monitoring_port, "field 'etMonitoringPort'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
        view7f0a0113 = view;
        // The debouncing listener ignores clicks that follow too closely, so rapid taps do not run
        // onClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        IpSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMonitoring = null;
        target.etMonitoringPort = null;

        view7f0a0113.setOnClickListener(null);
        view7f0a0113 = null;
    }
}
