/*
 * Binds the device info screen's views to the fields of a DeviceInfoActivity and routes clicks on
 * its buttons to the activity's onClick(View). The constructor looks up each view by ID in the
 * given root, assigns the typed views to the activity's fields, and attaches a debouncing click
 * listener to each clickable view. It keeps each clickable view in its own field so that unbind()
 * can detach the listeners later. unbind() then clears every field it set and can run only once
 * per binding.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets this to null, and that null is how a second unbind()
   * is detected.
   */
  private DeviceInfoActivity target;

  /**
   * Clickable views are stored here only so unbind() can remove their listeners, because some of
   * them have no field on the activity.
   */
  private View btnDeviceShareView;

  private View btnSimulateView;

  private View btnDeviceSettingsView;

  private View btnDeleteMessageView;

  private View btnDeviceNameView;

  private View btnDeviceGroupNameView;

  private View btnJournalView;

  private View btnDeleteDeviceView;

  private View btnDevicesView;

  /**
   * Uses the window's decor view as the root, so every ID must exist somewhere in the activity's
   * content.
   */
  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the ID is missing or has the wrong
    // type; the quoted description is used in that message.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.faultS = Utils.findRequiredViewAsType(source, R.id.tv_state_fault, "field 'faultS'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceGroupName = Utils.findRequiredViewAsType(source, R.id.tv_device_group_name, "field 'tvDeviceGroupName'", TextView.class);
    // The clickable views are found first as plain Views so the same instance can both be cast
    // into the activity field and receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_device_share, "field 'btnDeviceShare' and method 'onClick'");
    target.btnDeviceShare = Utils.castView(view, R.id.btn_device_share, "field 'btnDeviceShare'", LinearLayout.class);
    btnDeviceShareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // does not run onClick twice; every listener passes the clicked view, and the activity tells
    // the buttons apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_simulate, "field 'btnSimulate' and method 'onClick'");
    target.btnSimulate = Utils.castView(view, R.id.btn_simulate, "field 'btnSimulate'", LinearLayout.class);
    btnSimulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_settings, "field 'btnDeviceSettings' and method 'onClick'");
    target.btnDeviceSettings = Utils.castView(view, R.id.btn_device_settings, "field 'btnDeviceSettings'", LinearLayout.class);
    btnDeviceSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_message, "field 'btnDevicemessage' and method 'onClick'");
    target.btnDevicemessage = Utils.castView(view, R.id.btn_delete_message, "field 'btnDevicemessage'", LinearLayout.class);
    // The btn_delete_message view goes into the activity's btnDevicemessage field but is stored
    // locally as btnDeleteMessageView.
    btnDeleteMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    // From here on, the five buttons are only given a click listener and are not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_device_name, "method 'onClick'");
    btnDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_group_name, "method 'onClick'");
    btnDeviceGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_journal, "method 'onClick'");
    btnJournalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_device, "method 'onClick'");
    btnDeleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_devics, "method 'onClick'");
    btnDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once: a second call finds target null and throws
   * IllegalStateException("Bindings already cleared.").
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other fields, so a failure further down still leaves the
    // binding marked as cleared.
    this.target = null;

    target.ivDevice = null;
    target.tvInfo = null;
    target.faultS = null;
    target.tvDeviceName = null;
    target.tvDeviceGroupName = null;
    target.btnDeviceShare = null;
    target.btnSimulate = null;
    target.btnDeviceSettings = null;
    target.btnDevicemessage = null;
    target.imgMessage = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    btnDeviceShareView.setOnClickListener(null);
    btnDeviceShareView = null;
    btnSimulateView.setOnClickListener(null);
    btnSimulateView = null;
    btnDeviceSettingsView.setOnClickListener(null);
    btnDeviceSettingsView = null;
    btnDeleteMessageView.setOnClickListener(null);
    btnDeleteMessageView = null;
    btnDeviceNameView.setOnClickListener(null);
    btnDeviceNameView = null;
    btnDeviceGroupNameView.setOnClickListener(null);
    btnDeviceGroupNameView = null;
    btnJournalView.setOnClickListener(null);
    btnJournalView = null;
    btnDeleteDeviceView.setOnClickListener(null);
    btnDeleteDeviceView = null;
    btnDevicesView.setOnClickListener(null);
    btnDevicesView = null;
  }
}
