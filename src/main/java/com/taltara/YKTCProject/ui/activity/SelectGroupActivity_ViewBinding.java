/*
 * ButterKnife binding that connects tag_flow to tagFlow and sends clicks on btn_add_group and
 * btn_next to one onClick(View), which tells them apart by view id. unbind clears the field and
 * both click listeners, and a second call throws.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  /**
   * Holds the add-group button so unbind can remove its listener.
   */
  private View view8f4;

  /**
   * Holds the Next button for the same reason.
   */
  private View view80b;

  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGroupActivity_ViewBinding(final SelectGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_group, "method 'onClick'");
    view8f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view80b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGroupActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlow = null;

    // Clearing both listeners stops the buttons from holding a reference to the activity.
    view8f4.setOnClickListener(null);
    view8f4 = null;
    view80b.setOnClickListener(null);
    view80b = null;
  }
}
