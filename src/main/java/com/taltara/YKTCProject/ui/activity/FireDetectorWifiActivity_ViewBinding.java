/*
 * Binds FireDetectorWifiActivity's two EditText fields, et_wifi_address and et_wifi_dump, and
 * makes btn_next call the activity's no-argument onClick(). unbind nulls the fields and detaches
 * the click listener.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class FireDetectorWifiActivity_ViewBinding implements Unbinder {
  private FireDetectorWifiActivity target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View btnNextView;

  @UiThread
  public FireDetectorWifiActivity_ViewBinding(FireDetectorWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireDetectorWifiActivity_ViewBinding(final FireDetectorWifiActivity target, View source) {
    this.target = target;

    target.etWifiAddress = Utils.findRequiredViewAsType(source, R.id.et_wifi_address, "field 'etWifiAddress'", EditText.class);
    target.etWifiDump = Utils.findRequiredViewAsType(source, R.id.et_wifi_dump, "field 'etWifiDump'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click's
    // handling has not yet been released, which stops a double tap from sending two frames.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FireDetectorWifiActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWifiAddress = null;
    target.etWifiDump = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are now
    // null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
