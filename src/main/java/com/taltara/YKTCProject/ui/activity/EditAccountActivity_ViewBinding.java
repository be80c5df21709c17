/*
 * Connects EditAccountActivity's annotated fields to views found by id under a root view. It also
 * routes clicks on the sex button to target.onClick through a DebouncingOnClickListener. unbind
 * reverses all of this and can run only once per instance.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  private EditAccountActivity target;

  private View view7f0a0110;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // With no explicit root, the activity window's decor view is searched, so every view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.etAddAccount = Utils.findRequiredViewAsType(source, R.id.et_add_account, "field 'etAddAccount'", EditText.class);
    target.etAddPassword = Utils.findRequiredViewAsType(source, R.id.et_add_password, "field 'etAddPassword'", EditText.class);
    target.llAddPassword = Utils.findRequiredViewAsType(source, R.id.ll_add_password, "field 'llAddPassword'", LinearLayout.class);
    target.etAddNick = Utils.findRequiredViewAsType(source, R.id.et_add_nick, "field 'etAddNick'", EditText.class);
    // The button is looked up once as a plain View so it can be both cast into btnSelectSex and
    // kept in view7f0a0110 for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.btn_select_sex, "field 'btnSelectSex' and method 'onClick'");
    target.btnSelectSex = Utils.castView(view, R.id.btn_select_sex, "field 'btnSelectSex'", TextView.class);
    view7f0a0110 = view;
    // The debouncing listener drops repeated rapid clicks, so a double tap opens the picker only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddAccount = null;
    target.etAddPassword = null;
    target.llAddPassword = null;
    target.etAddNick = null;
    target.btnSelectSex = null;
    target.view = null;

    // Removing the listener stops the button from holding a reference to the activity through
    // target.
    view7f0a0110.setOnClickListener(null);
    view7f0a0110 = null;
  }
}
