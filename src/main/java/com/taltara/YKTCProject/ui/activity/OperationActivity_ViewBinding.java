/*
 * ButterKnife binding that connects OperationActivity's six operation buttons to its onClick
 * method and detaches them on unbind. The constructor finds each button by id, keeps it in its own
 * field and gives it a debouncing listener that forwards the clicked view to target.onClick.
 * unbind drops the target, then removes each listener and clears each field. The activity then
 * picks the command from the view's id.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class OperationActivity_ViewBinding implements Unbinder {
  private OperationActivity target;

  private View view2131362034;

  private View view2131362035;

  private View view2131362065;

  private View view2131362057;

  private View view2131362056;

  private View view2131362042;

  @UiThread
  public OperationActivity_ViewBinding(OperationActivity target) {
    // The window's decor view is the root used to search for the six buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationActivity_ViewBinding(final OperationActivity target, View source) {
    this.target = target;

    // One local variable is reused for each lookup before the view is stored in its own field.
    View view;
    // findRequiredView throws if the id is missing from source, and its message names the method
    // 'onClick' that needs the view.
    view = Utils.findRequiredView(source, R.id.btn_network_access, "method 'onClick'");
    view2131362034 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's reset has run, so a fast double tap normally sends one command, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_network_exit, "method 'onClick'");
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online, "method 'onClick'");
    view2131362065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_self_test, "method 'onClick'");
    view2131362057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore_factory, "method 'onClick'");
    view2131362056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view2131362042 = view;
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
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored button loses its listener before its field is cleared, so the buttons stop
    // holding listeners that point back to the activity.
    view2131362034.setOnClickListener(null);
    view2131362034 = null;
    view2131362035.setOnClickListener(null);
    view2131362035 = null;
    view2131362065.setOnClickListener(null);
    view2131362065 = null;
    view2131362057.setOnClickListener(null);
    view2131362057 = null;
    view2131362056.setOnClickListener(null);
    view2131362056 = null;
    view2131362042.setOnClickListener(null);
    view2131362042 = null;
  }
}
