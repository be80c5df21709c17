/*
 * Links SelectModelActivity's annotated view fields to the views with matching ids and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.MyGridView;

public class SelectModelActivity_ViewBinding implements Unbinder {
  private SelectModelActivity target;

  public SelectModelActivity_ViewBinding(SelectModelActivity target) {
    // Looks the views up in the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SelectModelActivity_ViewBinding(SelectModelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.gvGateway = Utils.findRequiredViewAsType(source, R.id.gv_gateway, "field 'gvGateway'", MyGridView.class);
    target.gvWireless = Utils.findRequiredViewAsType(source, R.id.gv_wireless, "field 'gvWireless'", MyGridView.class);
    target.gvWifi = Utils.findRequiredViewAsType(source, R.id.gv_wifi, "field 'gvWifi'", MyGridView.class);
    target.gvZigbee = Utils.findRequiredViewAsType(source, R.id.gv_zigbee, "field 'gvZigbee'", MyGridView.class);
    target.gvNb = Utils.findRequiredViewAsType(source, R.id.gv_nb, "field 'gvNb'", MyGridView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectModelActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.gvGateway = null;
    target.gvWireless = null;
    target.gvWifi = null;
    target.gvZigbee = null;
    target.gvNb = null;
    target.llHint = null;
  }
}
