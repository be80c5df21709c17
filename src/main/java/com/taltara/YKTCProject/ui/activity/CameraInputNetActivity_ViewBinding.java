/*
 * Wires CameraInputNetActivity's two buttons to its onClick. The constructor looks up btn_scan and
 * btn_other and fails if either is missing. Each button gets a DebouncingOnClickListener that
 * forwards the clicked view. unbind clears the listeners and references, and a second call throws.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CameraInputNetActivity_ViewBinding implements Unbinder {
  private CameraInputNetActivity target;

  private View btnScanView;
  private View btnOtherView;

  public CameraInputNetActivity_ViewBinding(CameraInputNetActivity target) {
    // With no root given, the activity window's decor view is searched for both buttons.
    this(target, target.getWindow().getDecorView());
  }

  public CameraInputNetActivity_ViewBinding(final CameraInputNetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'onClick'");
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
  }
}
