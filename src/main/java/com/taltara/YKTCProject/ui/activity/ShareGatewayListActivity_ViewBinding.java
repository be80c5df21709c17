/*
 * Butter Knife binding for ShareGatewayListActivity. The constructor looks up four views by id
 * under the given root, by default the window's decor view, and stores them in the activity's
 * fields; a missing id fails at bind time. unbind nulls those fields and forgets the activity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ShareGatewayListActivity_ViewBinding implements Unbinder {
  private ShareGatewayListActivity target;

  @UiThread
  public ShareGatewayListActivity_ViewBinding(ShareGatewayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGatewayListActivity_ViewBinding(ShareGatewayListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.failRecyclerView = Utils.findRequiredViewAsType(source, R.id.fail_recycler_view, "field 'failRecyclerView'", RecyclerView.class);
    target.snPhone = Utils.findRequiredViewAsType(source, R.id.sn_phone, "field 'snPhone'", TextView.class);
    target.failTitle = Utils.findRequiredViewAsType(source, R.id.fail_title, "field 'failTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGatewayListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.failRecyclerView = null;
    target.snPhone = null;
    target.failTitle = null;
  }
}
