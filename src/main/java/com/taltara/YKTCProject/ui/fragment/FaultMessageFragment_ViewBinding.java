/*
 * ButterKnife binding: finds the required noData layout in the fragment's view and clears the
 * field again on unbind.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class FaultMessageFragment_ViewBinding implements Unbinder {
  private FaultMessageFragment target;

  public FaultMessageFragment_ViewBinding(FaultMessageFragment target, View source) {
    this.target = target;

    // A layout without this id fails here at bind time.
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FaultMessageFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
  }
}
