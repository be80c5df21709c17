/*
 * Looks up ScanningActivity's radar view and bind row by id and assigns them to its fields. It
 * forwards btn_bind clicks to onClick through a debouncing listener. unbind clears those fields
 * and the listener, and a second call throws.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kongqw.radarscanviewlibrary.RadarScanView;
import com.taltara.YKTCProject.R;

public class ScanningActivity_ViewBinding implements Unbinder {
  private ScanningActivity target;

  private View view7f0a00af;

  /**
   * Searches the activity's decor view for the bound ids.
   */
  public ScanningActivity_ViewBinding(ScanningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanningActivity_ViewBinding(final ScanningActivity target, View source) {
    this.target = target;

    View view;
    target.radarScanView = Utils.findRequiredViewAsType(source, R.id.radarScanView, "field 'radarScanView'", RadarScanView.class);
    target.llBindCamera = Utils.findRequiredViewAsType(source, R.id.ll_bind_camera, "field 'llBindCamera'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScanningActivity target = this.target;
    // target is set to null below, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarScanView = null;
    target.llBindCamera = null;

    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
