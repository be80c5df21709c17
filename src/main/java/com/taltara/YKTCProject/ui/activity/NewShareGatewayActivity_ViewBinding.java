/*
 * ButterKnife binding for NewShareGatewayActivity that sets its recyclerView field from the layout
 * and clears it again on unbind. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up R.id.recycler_view as a RecyclerView and throws if it is
 * missing.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class NewShareGatewayActivity_ViewBinding implements Unbinder {
  private NewShareGatewayActivity target;

  @UiThread
  public NewShareGatewayActivity_ViewBinding(NewShareGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShareGatewayActivity_ViewBinding(NewShareGatewayActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShareGatewayActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
