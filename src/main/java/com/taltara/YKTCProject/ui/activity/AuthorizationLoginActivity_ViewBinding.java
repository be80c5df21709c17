/*
 * Binds the activity's btnBind field to the required btn_bind view and sends its clicks,
 * debounced, to the activity's no-argument onClick. Unbind clears the field, removes the listener
 * and throws if called a second time.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class AuthorizationLoginActivity_ViewBinding implements Unbinder {
  private AuthorizationLoginActivity target;

  private View btnBindView;

  @UiThread
  public AuthorizationLoginActivity_ViewBinding(AuthorizationLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationLoginActivity_ViewBinding(final AuthorizationLoginActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    // One lookup serves both the field and the listener, and castView checks that the view is a
    // TextView.
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", TextView.class);
    // Kept so unbind can remove the click listener.
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBind = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
