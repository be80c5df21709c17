/*
 * ButterKnife binding that connects sp_gateway to spGateway and makes btn_next call onClick
 * through a debouncing listener. unbind clears the field and the click listener, and a second call
 * throws.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class SelectGatewayActivity_ViewBinding implements Unbinder {
  private SelectGatewayActivity target;

  /**
   * Keeps the Next button so unbind can detach its listener.
   */
  private View view80b;

  public SelectGatewayActivity_ViewBinding(SelectGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGatewayActivity_ViewBinding(final SelectGatewayActivity target, View source) {
    this.target = target;

    View view;
    target.spGateway = Utils.findRequiredViewAsType(source, R.id.sp_gateway, "field 'spGateway'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view80b = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectGatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spGateway = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    view80b.setOnClickListener(null);
    view80b = null;
  }
}
