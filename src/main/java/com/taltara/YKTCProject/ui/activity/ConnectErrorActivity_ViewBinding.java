/*
 * Connects ConnectErrorActivity's retry button to its onClick method and removes the link on
 * unbind. The activity has no bound fields, so the button's listener is the only thing this
 * binding tracks and clears.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ConnectErrorActivity_ViewBinding implements Unbinder {
  private ConnectErrorActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnAgain;

  @UiThread
  public ConnectErrorActivity_ViewBinding(ConnectErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectErrorActivity_ViewBinding(final ConnectErrorActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no btn_again, so the screen fails at bind time rather
    // than on the first click.
    view = Utils.findRequiredView(source, R.id.btn_again, "method 'onClick'");
    btnAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Nulling target directly marks the binding as cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnAgain.setOnClickListener(null);
    btnAgain = null;
  }
}
