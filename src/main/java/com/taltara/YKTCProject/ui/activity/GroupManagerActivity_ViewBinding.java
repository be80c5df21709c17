/*
 * Binds GroupManagerActivity's swipe-menu list by its id under a root view, which the one-argument
 * constructor takes from the window's decor view, and clears that field again on unbind.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
    private GroupManagerActivity target;

    public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupManagerActivity_ViewBinding(GroupManagerActivity target, View source) {
        this.target = target;

        target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_recycler_view, "field 'swipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupManagerActivity target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeMenuRecyclerView = null;
    }
}
