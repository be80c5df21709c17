/*
 * Attaches a click listener to ResetCameraActivity's btn_ok view that calls its onClick, and
 * detaches it on unbind; no view fields are assigned.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ResetCameraActivity_ViewBinding implements Unbinder {
  private ResetCameraActivity target;

  private View btnOkView;

  public ResetCameraActivity_ViewBinding(ResetCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetCameraActivity_ViewBinding(final ResetCameraActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in btnOkView only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetCameraActivity target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
