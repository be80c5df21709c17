/*
 * ButterKnife binding for AddSwitchActivity. It sends clicks on btn_other and btn_scan through
 * debouncing listeners to the same onClick(View), which tells them apart by id, and it also stores
 * btn_other in the btnOther field. unbind clears the field and both listeners and throws if run
 * twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class AddSwitchActivity_ViewBinding implements Unbinder {
  private AddSwitchActivity target;

  private View btnOtherView;

  private View btnScanView;

  @UiThread
  public AddSwitchActivity_ViewBinding(AddSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSwitchActivity_ViewBinding(final AddSwitchActivity target, View source) {
    this.target = target;

    View view;
    // btn_other is both a field and a click target, so it is found once and then cast to TextView.
    // btn_scan is only a click target.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", TextView.class);
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOther = null;

    // Both listeners are detached, not just nulled, so the buttons stop calling into the activity.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
