/*
 * Binds the RecyclerView with id recycler_view to LinkListActivity.recyclerView, from the decor
 * view unless another root is given. unbind clears the field and throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class LinkListActivity_ViewBinding implements Unbinder {
    private LinkListActivity target;

    public LinkListActivity_ViewBinding(LinkListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LinkListActivity_ViewBinding(LinkListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LinkListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
