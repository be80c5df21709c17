/*
 * ButterKnife binding that looks up the required noData layout in the fragment's view and nulls it
 * on unbind.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class FireAlarmFragment_ViewBinding implements Unbinder {
  private FireAlarmFragment target;

  public FireAlarmFragment_ViewBinding(FireAlarmFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no noData view.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FireAlarmFragment target = this.target;
    // target is cleared by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
  }
}
