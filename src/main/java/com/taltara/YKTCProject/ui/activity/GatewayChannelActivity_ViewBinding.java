/*
 * Fills GatewayChannelActivity's recyclerView from a view tree and clears it again on unbind.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class GatewayChannelActivity_ViewBinding implements Unbinder {
  private GatewayChannelActivity target;

  public GatewayChannelActivity_ViewBinding(GatewayChannelActivity target) {
    // With no view given, lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GatewayChannelActivity_ViewBinding(GatewayChannelActivity target, View source) {
    this.target = target;

    // Fails if R.id.recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GatewayChannelActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
