/*
 * Binds the activity's swipe recycler view: each constructor looks up
 * R.id.swipe_menu_recycler_view in its source view and fails if it is absent, and unbind clears
 * the field.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class LinkManagerActivity_ViewBinding implements Unbinder {
  private LinkManagerActivity target;

  public LinkManagerActivity_ViewBinding(LinkManagerActivity target) {
    // With no explicit source view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LinkManagerActivity_ViewBinding(LinkManagerActivity target, View source) {
    this.target = target;

    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_recycler_view, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    LinkManagerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
  }
}
