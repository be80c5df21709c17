/*
 * Binds GatewayDeviceFragment's three @BindView fields to views in the inflated layout, and clears
 * them on unbind. findRequiredViewAsType fails with a message naming the field if an id is missing
 * or has the wrong type.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class GatewayDeviceFragment_ViewBinding implements Unbinder {
  private GatewayDeviceFragment target;

  public GatewayDeviceFragment_ViewBinding(GatewayDeviceFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GatewayDeviceFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.rvContent = null;
    target.refreshLayout = null;
  }
}
