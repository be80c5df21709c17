/*
 * Binds DeviceSwitchActivity's ten image, layout and text views and forwards taps from six open
 * and close buttons to onClick through debouncing listeners. The buttons are kept in private
 * fields because the activity has no fields for them, and unbind needs them to remove the
 * listeners again.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class DeviceSwitchActivity_ViewBinding implements Unbinder {
  private DeviceSwitchActivity target;

  private View openView;
  private View closeView;
  private View openTwoView;
  private View closeTwoView;
  private View openThreeView;
  private View closeThreeView;

  /**
   * This constructor searches from the decor view, so it has to be created after setContentView;
   * the activity calls ButterKnife.bind right after setting its layout.
   */
  public DeviceSwitchActivity_ViewBinding(DeviceSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSwitchActivity_ViewBinding(final DeviceSwitchActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // text names the field in the error.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivOpenTwo = Utils.findRequiredViewAsType(source, R.id.iv_open_two, "field 'ivOpenTwo'", ImageView.class);
    target.ivCloseTwo = Utils.findRequiredViewAsType(source, R.id.iv_close_two, "field 'ivCloseTwo'", ImageView.class);
    target.ivOpenThree = Utils.findRequiredViewAsType(source, R.id.iv_open_three, "field 'ivOpenThree'", ImageView.class);
    target.ivCloseThree = Utils.findRequiredViewAsType(source, R.id.iv_close_three, "field 'ivCloseThree'", ImageView.class);
    target.llOpenTwo = Utils.findRequiredViewAsType(source, R.id.ll_open_two, "field 'llOpenTwo'", LinearLayout.class);
    target.llOpenThree = Utils.findRequiredViewAsType(source, R.id.ll_open_three, "field 'llOpenThree'", LinearLayout.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // The buttons have no activity field; only the click binding is made, and the view is kept in
    // openView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    openView = view;
    // Each listener debounces rapid repeat taps and then calls onClick with the tapped view, whose
    // id tells onClick which channel and state were chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_two, "method 'onClick'");
    openTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_two, "method 'onClick'");
    closeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_three, "method 'onClick'");
    openThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_three, "method 'onClick'");
    closeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSwitchActivity target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it no longer holds the views after unbinding.
    target.ivOpen = null;
    target.ivClose = null;
    target.ivOpenTwo = null;
    target.ivCloseTwo = null;
    target.ivOpenThree = null;
    target.ivCloseThree = null;
    target.llOpenTwo = null;
    target.llOpenThree = null;
    target.tvOpen = null;
    target.tvClose = null;

    // Removing the listeners releases the anonymous classes that capture target, then the kept
    // views are dropped as well.
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    openTwoView.setOnClickListener(null);
    openTwoView = null;
    closeTwoView.setOnClickListener(null);
    closeTwoView = null;
    openThreeView.setOnClickListener(null);
    openThreeView = null;
    closeThreeView.setOnClickListener(null);
    closeThreeView = null;
  }
}
