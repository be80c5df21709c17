/*
 * Wires CameraPasswordActivity's views. It fills etNewPassword and btnShowPwd, and routes clicks
 * on btn_show_pwd and btn_submit to onClick through debouncing listeners. Each required view is
 * looked up in the source and the lookup fails if it is absent. unbind nulls both fields, clears
 * both listeners, and throws on a second call.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CameraPasswordActivity_ViewBinding implements Unbinder {
  private CameraPasswordActivity target;

  private View btnShowPwdView;
  private View btnSubmitView;

  public CameraPasswordActivity_ViewBinding(CameraPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraPasswordActivity_ViewBinding(final CameraPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The password field is only stored, with no listener, and is type-checked as an EditText.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // One lookup of btn_show_pwd serves both the ImageView field whose icon is swapped and its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_show_pwd, "field 'btnShowPwd' and method 'onClick'");
    target.btnShowPwd = Utils.castView(view, R.id.btn_show_pwd, "field 'btnShowPwd'", ImageView.class);
    btnShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable so its two fields can be nulled after
    // this.target is cleared.
    CameraPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.btnShowPwd = null;

    btnShowPwdView.setOnClickListener(null);
    btnShowPwdView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
