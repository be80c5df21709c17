/*
 * Binds GroupSettingActivity's name field, device-count label and device list by looking up their
 * ids under a root view and assigning them into the activity's fields. unbind clears all three,
 * and the binding can be used only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
    private GroupSettingActivity target;

    /**
     * Uses the activity window's decor view as the root for every id lookup, so the content view
     * must already be set before this runs.
     */
    public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupSettingActivity_ViewBinding(GroupSettingActivity target, View source) {
        this.target = target;

        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupSettingActivity target = this.target;
        // The target is nulled on the first call, so calling unbind again throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etGroupName = null;
        target.tvNumber = null;
        target.rvGroup = null;
    }
}
