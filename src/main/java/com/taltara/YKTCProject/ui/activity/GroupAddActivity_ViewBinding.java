/*
 * Binds GroupAddActivity's name field and device list by looking up their ids under a root view
 * and assigning them into the activity's fields. The one-argument constructor uses the window's
 * decor view as that root, and unbind clears both fields.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class GroupAddActivity_ViewBinding implements Unbinder {
    private GroupAddActivity target;

    public GroupAddActivity_ViewBinding(GroupAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupAddActivity_ViewBinding(GroupAddActivity target, View source) {
        this.target = target;

        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupAddActivity target = this.target;
        // A second unbind throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etGroupName = null;
        target.rvGroup = null;
    }
}
