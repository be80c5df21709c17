/*
 * Connects AddAdminAccountActivity's annotated fields to views in its layout and sends taps on the
 * sex view to its onClick. unbind reverses both, clearing the fields and the listener, and may be
 * called only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class AddAdminAccountActivity_ViewBinding implements Unbinder {
  private AddAdminAccountActivity target;

  private View btnSelectSexView;

  @UiThread
  public AddAdminAccountActivity_ViewBinding(AddAdminAccountActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdminAccountActivity_ViewBinding(final AddAdminAccountActivity target, View source) {
    this.target = target;

    target.etAddAccount = Utils.findRequiredViewAsType(source, R.id.et_add_account, "field 'etAddAccount'", EditText.class);
    target.etAddPassword = Utils.findRequiredViewAsType(source, R.id.et_add_password, "field 'etAddPassword'", EditText.class);
    target.etAddNick = Utils.findRequiredViewAsType(source, R.id.et_add_nick, "field 'etAddNick'", EditText.class);
    // One lookup serves both the field and the click handler; the description string is only used
    // in the error raised when the view is absent.
    View view = Utils.findRequiredView(source, R.id.btn_select_sex, "field 'btnSelectSex' and method 'onClick'");
    target.btnSelectSex = Utils.castView(view, R.id.btn_select_sex, "field 'btnSelectSex'", TextView.class);
    btnSelectSexView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the picker once.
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
    AddAdminAccountActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddAccount = null;
    target.etAddPassword = null;
    target.etAddNick = null;
    target.btnSelectSex = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    btnSelectSexView.setOnClickListener(null);
    btnSelectSexView = null;
  }
}
