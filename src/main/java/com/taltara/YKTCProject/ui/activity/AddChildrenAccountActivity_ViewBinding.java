/*
 * Connects AddChildrenAccountActivity's RecyclerView field to its layout view and clears it on
 * unbind. No click handlers are bound here.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class AddChildrenAccountActivity_ViewBinding implements Unbinder {
  private AddChildrenAccountActivity target;

  @UiThread
  public AddChildrenAccountActivity_ViewBinding(AddChildrenAccountActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChildrenAccountActivity_ViewBinding(AddChildrenAccountActivity target, View source) {
    this.target = target;

    // Throws if the layout has no swipe_menu_recycler_view of that type.
    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_recycler_view, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildrenAccountActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
  }
}
