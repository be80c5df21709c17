/*
 * Binds an AddSwitchOtherActivity's name field and its two buttons, sending both clicks through a
 * DebouncingOnClickListener to the same onClick(View) handler. The constructor looks up each view
 * once, and unbind undoes every binding and may run only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class AddSwitchOtherActivity_ViewBinding implements Unbinder {
  private AddSwitchOtherActivity target;

  private View view7f0a00c6;

  private View view7f0a00f8;

  public AddSwitchOtherActivity_ViewBinding(AddSwitchOtherActivity target) {
    // Passing the window's decor view makes every lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddSwitchOtherActivity_ViewBinding(final AddSwitchOtherActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // findRequiredView throws if the layout has no btn_del, so a missing button fails at bind time
    // rather than later on a click.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSwitchOtherActivity target = this.target;
    // Clearing target first marks the teardown as done, so a second call fails fast instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
  }
}
