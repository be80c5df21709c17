/*
 * Binder that ButterKnife.bind(dialog) uses to assign PrivacyDialog's five TextView fields by
 * finding their ids in the dialog's window decor view. Each lookup throws if the view is missing
 * or is not a TextView. unbind clears the fields once and throws on a second call.
 */
package com.taltara.YKTCProject.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // A dialog binds against its decor view, so binding must follow setContentView, as it does in
    // PrivacyDialog.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyDialog_ViewBinding(PrivacyDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnOut = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btnOut'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the check above.
    this.target = null;

    target.tvContent = null;
    target.btnConfirm = null;
    target.btnOut = null;
    target.tvTitle = null;
    target.tvPrivacy = null;
  }
}
