/*
 * Binds the journal screen's views to the fields of a DeviceJournalActivity and routes clicks on
 * its clear button to the activity's no-argument onClick(). The constructor looks up each view by
 * ID and fails at once if one is missing or has the wrong type. unbind() clears the fields and the
 * listener and may be called only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taltara.YKTCProject.R;

public class DeviceJournalActivity_ViewBinding implements Unbinder {
  private DeviceJournalActivity target;

  /**
   * Kept only so unbind() can remove the listener from the clear button.
   */
  private View btnClearView;

  @UiThread
  public DeviceJournalActivity_ViewBinding(DeviceJournalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceJournalActivity_ViewBinding(final DeviceJournalActivity target, View source) {
    this.target = target;

    View view;
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
    target.refreshRecycler = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'refreshRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", LinearLayout.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceJournalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.refreshRecycler = null;
    target.refreshLayout = null;
    target.btnClear = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
