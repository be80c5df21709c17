/*
 * Connects PermitActivity to its layout. The constructor finds the text view and both buttons
 * inside the given root view and stores the text view in the activity's field. It sends both
 * buttons' clicks through debounced listeners to the activity's single onClick, which tells them
 * apart by view id. unbind undoes this once, and a second call throws.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class PermitActivity_ViewBinding implements Unbinder {
    private PermitActivity target;

    private View btnConfirmView;
    private View btnOutView;

    public PermitActivity_ViewBinding(PermitActivity target) {
        // Searches from the window's decor view, so setContentView must already have run, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public PermitActivity_ViewBinding(final PermitActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field name if the layout has no view with this id.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_out, "method 'onClick'");
        btnOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PermitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer keep it reachable.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnOutView.setOnClickListener(null);
        btnOutView = null;
    }
}
