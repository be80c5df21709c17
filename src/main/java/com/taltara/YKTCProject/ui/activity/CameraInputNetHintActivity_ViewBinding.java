/*
 * Wires CameraInputNetHintActivity's OK and no buttons to its onClick and fills its btnOk field. A
 * single lookup of btn_ok serves both the field and its click listener. unbind nulls the field,
 * clears both listeners, and throws if called a second time.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CameraInputNetHintActivity_ViewBinding implements Unbinder {
  private CameraInputNetHintActivity target;

  private View btnOkView;
  private View btnNoView;

  public CameraInputNetHintActivity_ViewBinding(CameraInputNetHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraInputNetHintActivity_ViewBinding(final CameraInputNetHintActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    // castView checks that btn_ok is a TextView before storing it in the field the popup anchors
    // on.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable so its btnOk field can be nulled after
    // this.target is cleared.
    CameraInputNetHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
