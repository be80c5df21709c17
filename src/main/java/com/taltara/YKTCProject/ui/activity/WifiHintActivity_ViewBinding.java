/*
 * Assigns WifiHintActivity's four view fields from views found by id under a root view, and routes
 * clicks on btn_ok and btn_cancel to the activity's onClick. DebouncingOnClickListener drops
 * further clicks that come right after one has been handled, so a quick double tap does not run
 * onClick twice. The button views are kept so that unbind can detach their listeners. The
 * one-argument constructor binds against the window's decor view.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class WifiHintActivity_ViewBinding implements Unbinder {
  private WifiHintActivity target;

  /**
   * Button references are kept only so that unbind can remove their click listeners.
   */
  private View btnOk;

  private View btnCancel;

  public WifiHintActivity_ViewBinding(WifiHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiHintActivity_ViewBinding(final WifiHintActivity target, View source) {
    this.target = target;

    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.ivNextDevice = Utils.findRequiredViewAsType(source, R.id.iv_next_device, "field 'ivNextDevice'", ImageView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llElectricalFire = Utils.findRequiredViewAsType(source, R.id.ll_electrical_fire, "field 'llElectricalFire'", LinearLayout.class);
    View view;
    // findRequiredView throws if the button is missing from the layout, naming the bound method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiHintActivity target = this.target;
    // Unbinding is allowed once: the target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.ivNextDevice = null;
    target.llOther = null;
    target.llElectricalFire = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through their
    // anonymous listener objects.
    btnOk.setOnClickListener(null);
    btnOk = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
