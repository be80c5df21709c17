/*
 * Binds GataWayGhdjActivity: it sets etName from the layout and hooks btn_del and btn_ok to the
 * activity's onClick through debouncing listeners. It keeps both button views so that unbind can
 * detach their listeners.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class GataWayGhdjActivity_ViewBinding implements Unbinder {
  private GataWayGhdjActivity target;

  private View btnDelView;
  private View btnOkView;

  @UiThread
  public GataWayGhdjActivity_ViewBinding(GataWayGhdjActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GataWayGhdjActivity_ViewBinding(final GataWayGhdjActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    btnDelView = view;
    // The debouncing listener ignores a click that comes in before the previous one has run, so
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GataWayGhdjActivity target = this.target;
    // Unbinding twice is an error: target is nulled on the first pass, and the check turns a
    // repeat call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
