/*
 * Binds six ForgetActivity views by id and routes clicks on btn_code, btn_show_pwd and btn_login
 * to its single onClick(View). The clicked view is passed through, so the activity can switch on
 * its id. The three clickable views are also kept here so that unbind can detach their listeners
 * after nulling the activity's fields. The one-argument constructor uses the window decor view as
 * the root to search.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * These three references exist only so that unbind can clear the listeners it set.
   */
  private View btnCodeView;

  private View btnShowPwdView;

  private View btnLoginView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks the type, and
    // the quoted description is what ButterKnife reports if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onClick switches on; the same forwarding is repeated
        // for the other two buttons.
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_pwd, "field 'btnShowPwd' and method 'onClick'");
    target.btnShowPwd = Utils.castView(view, R.id.btn_show_pwd, "field 'btnShowPwd'", ImageView.class);
    btnShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnLogin is bound as a TextView field, matching the activity's declared type, even though it
    // acts as the submit button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Nulling target first means a second unbind call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPwd = null;
    target.btnShowPwd = null;
    target.btnLogin = null;

    // Each stored view loses its listener and then its reference, so no click can reach an
    // activity whose fields have just been set to null.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnShowPwdView.setOnClickListener(null);
    btnShowPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
