/*
 * Connects DhtMainActivity's eight view fields to their ids and routes clicks on btn_wifi and
 * btn_setting to the activity's onClick. Each lookup is required, so a missing id fails at bind
 * time. unbind nulls the fields, detaches both listeners and refuses to run twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.MyGridView;

public class DhtMainActivity_ViewBinding implements Unbinder {
  private DhtMainActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view7f0a0124;

  private View view7f0a0114;

  public DhtMainActivity_ViewBinding(DhtMainActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DhtMainActivity_ViewBinding(final DhtMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.btnEquipment = Utils.findRequiredViewAsType(source, R.id.btn_equipment, "field 'btnEquipment'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'btnWifi' and method 'onClick'");
    target.btnWifi = Utils.castView(view, R.id.btn_wifi, "field 'btnWifi'", TextView.class);
    view7f0a0124 = view;
    // The debouncing listener ignores a second click arriving right after the first, then forwards
    // to the activity's shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", TextView.class);
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainGrid = Utils.findRequiredViewAsType(source, R.id.main_grid, "field 'mainGrid'", MyGridView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
  }

  @Override
  public void unbind() {
    DhtMainActivity target = this.target;
    // A second unbind throws because `target` is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.btnEquipment = null;
    target.btnWifi = null;
    target.btnSetting = null;
    target.mainGrid = null;
    target.mainScroll = null;
    target.tvHint = null;
    target.ivDevice = null;

    // Removing the listeners drops their references to the activity held through the final
    // `target`.
    view7f0a0124.setOnClickListener(null);
    view7f0a0124 = null;
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
  }
}
