/*
 * Connects GataWaySensitivityActivity to its views. It fills etName and routes both buttons to the
 * activity's onClick, which branches on view id. unbind detaches the listeners and clears the
 * references, and it may be called only once.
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

public class GataWaySensitivityActivity_ViewBinding implements Unbinder {
  private GataWaySensitivityActivity target;

  private View btnDelView;
  private View btnOkView;

  @UiThread
  public GataWaySensitivityActivity_ViewBinding(GataWaySensitivityActivity target) {
    // Defaults the root view to the window's decor view, which requires setContentView to have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GataWaySensitivityActivity_ViewBinding(final GataWaySensitivityActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    btnDelView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a fast
    // double tap on OK reaches onClick only once.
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
    GataWaySensitivityActivity target = this.target;
    // The null check makes a repeated unbind fail loudly; target is cleared on the first call, so
    // this check is what detects the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
