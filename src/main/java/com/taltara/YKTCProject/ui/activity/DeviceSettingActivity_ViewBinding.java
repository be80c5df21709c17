/*
 * Connects DeviceSettingActivity's annotated fields and its click handler to views found under a
 * source view, which defaults to the window's decor view. Each clickable row is looked up once,
 * stored in the target field when it has one, kept in a private field, and given a debouncing
 * listener that forwards to onViewClicked. unbind undoes this in reverse: it nulls the target's
 * fields, detaches every listener, and refuses to run a second time.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * These hold each clickable view so that unbind can remove its listener, including the name,
   * group and delete rows, which have no field in the activity.
   */
  private View btnDeviceShareView;
  private View btnSimulateView;
  private View btnCameraHistoryView;
  private View btnJournalView;
  private View btnDeviceNameView;
  private View btnDeviceGroupNameView;
  private View btnDeleteDeviceView;

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Searching from the decor view only finds the rows after setContentView has inflated the
    // layout, which is why the activity binds after setting its content.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.tvGatewayName = Utils.findRequiredViewAsType(source, R.id.tv_gateway_name, "field 'tvGatewayName'", TextView.class);
    target.tvDeviceGroupName = Utils.findRequiredViewAsType(source, R.id.tv_device_group_name, "field 'tvDeviceGroupName'", TextView.class);
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    // One lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_device_share, "field 'btnDeviceShare' and method 'onViewClicked'");
    target.btnDeviceShare = Utils.castView(view, R.id.btn_device_share, "field 'btnDeviceShare'", LinearLayout.class);
    btnDeviceShareView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_simulate, "field 'btnSimulate' and method 'onViewClicked'");
    target.btnSimulate = Utils.castView(view, R.id.btn_simulate, "field 'btnSimulate'", LinearLayout.class);
    btnSimulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_history, "field 'btnCameraHistory' and method 'onViewClicked'");
    target.btnCameraHistory = Utils.castView(view, R.id.btn_camera_history, "field 'btnCameraHistory'", LinearLayout.class);
    btnCameraHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_journal, "field 'btnJournal' and method 'onViewClicked'");
    target.btnJournal = Utils.castView(view, R.id.btn_journal, "field 'btnJournal'", LinearLayout.class);
    btnJournalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewZero = Utils.findRequiredView(source, R.id.view_zero, "field 'viewZero'");
    // From here on the rows are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_device_name, "method 'onViewClicked'");
    btnDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_group_name, "method 'onViewClicked'");
    btnDeviceGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_device, "method 'onViewClicked'");
    btnDeleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGatewayName = null;
    target.tvDeviceGroupName = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.btnDeviceShare = null;
    target.btnSimulate = null;
    target.btnCameraHistory = null;
    target.viewThree = null;
    target.tvDelete = null;
    target.btnJournal = null;
    target.viewZero = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    btnDeviceShareView.setOnClickListener(null);
    btnDeviceShareView = null;
    btnSimulateView.setOnClickListener(null);
    btnSimulateView = null;
    btnCameraHistoryView.setOnClickListener(null);
    btnCameraHistoryView = null;
    btnJournalView.setOnClickListener(null);
    btnJournalView = null;
    btnDeviceNameView.setOnClickListener(null);
    btnDeviceNameView = null;
    btnDeviceGroupNameView.setOnClickListener(null);
    btnDeviceGroupNameView = null;
    btnDeleteDeviceView.setOnClickListener(null);
    btnDeleteDeviceView = null;
  }
}
