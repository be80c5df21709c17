/*
 * Connects ChangePwActivity's three password EditText fields and its OK button to views found in a
 * layout, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the search root. The two-argument constructor does the lookups, and each one fails
 * if its view is missing. unbind may run only once per binding.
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

public class ChangePwActivity_ViewBinding implements Unbinder {
  private ChangePwActivity target;

  /**
   * The activity only exposes the EditTexts, so the button is kept here so that unbind can detach
   * its click listener.
   */
  private View btnOk;

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwActivity_ViewBinding(final ChangePwActivity target, View source) {
    this.target = target;

    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'etNewPw'", EditText.class);
    target.etAgainNewPw = Utils.findRequiredViewAsType(source, R.id.et_again_new_pw, "field 'etAgainNewPw'", EditText.class);
    btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangePwActivity target = this.target;
    // A null target marks a binding that has already been unbound, so a second unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPw = null;
    target.etAgainNewPw = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures the activity.
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
