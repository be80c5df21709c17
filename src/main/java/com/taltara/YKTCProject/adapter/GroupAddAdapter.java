/*
 * Lists devices that belong to no group with an icon, a name and a check mark. A row tap toggles
 * that device in a set held by the adapter and redraws only that row. getSelectedItems then walks
 * the list in display order and collects the ids of the checked devices, so the caller reads the
 * result once the user is done.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.SubDeviceNotInGroupBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Devices in no group yet; a tap checks or unchecks a row for the new group.
 */
public class GroupAddAdapter extends BaseQuickAdapter<SubDeviceNotInGroupBean, BaseViewHolder> {
    /**
     * Membership follows the beans' equals and hashCode, so the check marks belong to the objects
     * rather than to positions in the list.
     */
    private final Set<SubDeviceNotInGroupBean> selected = new HashSet<>();

    public GroupAddAdapter(int layoutResId, List<SubDeviceNotInGroupBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            SubDeviceNotInGroupBean item = mData.get(position);
            // remove returns false when the item was not checked, so a first tap adds it and a
            // second tap removes it again.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            notifyItemChanged(position);
        });
    }

    /** The sub-device ids of the checked rows, in list order. */
    public List<String> getSelectedItems() {
        // Walking mData rather than the set keeps the ids in screen order, whatever order the
        // HashSet holds them in.
        List<String> ids = new ArrayList<>();
        for (SubDeviceNotInGroupBean item : mData) {
            if (selected.contains(item)) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubDeviceNotInGroupBean item) {
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getSys_state(), item.getType());
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_check, selected.contains(item)
                ? R.mipmap.list_icon_choice_1 : R.mipmap.list_icon_choice_nor);
    }
}
