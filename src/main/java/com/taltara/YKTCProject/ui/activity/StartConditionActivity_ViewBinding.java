/*
 * Butter Knife binding for StartConditionActivity. The constructor finds the single RecyclerView
 * by id under the given root and assigns it to the activity; unbind nulls that field and drops the
 * reference to the activity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class StartConditionActivity_ViewBinding implements Unbinder {
  private StartConditionActivity target;

  @UiThread
  public StartConditionActivity_ViewBinding(StartConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartConditionActivity_ViewBinding(StartConditionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartConditionActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
