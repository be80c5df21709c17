/*
 * ButterKnife binding for AddLinkDeviceActivity. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one puts the required recycler_view into the
 * activity's recyclerView field. unbind later nulls that field.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class AddLinkDeviceActivity_ViewBinding implements Unbinder {
  private AddLinkDeviceActivity target;

  @UiThread
  public AddLinkDeviceActivity_ViewBinding(AddLinkDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLinkDeviceActivity_ViewBinding(AddLinkDeviceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddLinkDeviceActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
