/*
 * Connects GatewayInfoActivity's fields and button clicks to its layout, as the activity's
 * ButterKnife.bind(this) call expects. The constructor looks up each view under the given root
 * view and assigns it to the activity. It also routes the reset, silencing and inspect buttons to
 * the activity's onClick. unbind() undoes all of this.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltara.YKTCProject.R;

public class GatewayInfoActivity_ViewBinding implements Unbinder {
  private GatewayInfoActivity target;

  /**
   * The three button views are kept only so that unbind() can remove their click listeners.
   */
  private View view7f0a0108;

  private View view7f0a0119;

  private View view7f0a00e9;

  public GatewayInfoActivity_ViewBinding(GatewayInfoActivity target) {
    // With no root given, lookups run against the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GatewayInfoActivity_ViewBinding(final GatewayInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has a different type.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.resetProgressBar = Utils.findRequiredViewAsType(source, R.id.reset_progressBar, "field 'resetProgressBar'", ProgressBar.class);
    target.xyProgressBar = Utils.findRequiredViewAsType(source, R.id.xy_progressBar, "field 'xyProgressBar'", ProgressBar.class);
    target.zjProgressBar = Utils.findRequiredViewAsType(source, R.id.zj_progressBar, "field 'zjProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view7f0a0108 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_silencing, "method 'onClick'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inspect, "method 'onClick'");
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayInfoActivity target = this.target;
    // A second unbind() call is rejected, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.viewPager = null;
    target.resetProgressBar = null;
    target.xyProgressBar = null;
    target.zjProgressBar = null;

    // Detaching the listeners stops the button views from keeping the activity reachable through
    // the click callbacks.
    view7f0a0108.setOnClickListener(null);
    view7f0a0108 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
  }
}
