package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GroupSetBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The devices of a group being edited. Every row starts checked; a tap unchecks it, which drops
 * the device from the group when it is saved.
 */
public class GroupSetAdapter extends BaseQuickAdapter<GroupSetBean.DataBean.SubDeviceBean, BaseViewHolder> {
    private final Set<GroupSetBean.DataBean.SubDeviceBean> unchecked = new HashSet<>();

    public GroupSetAdapter(int layoutResId, List<GroupSetBean.DataBean.SubDeviceBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            GroupSetBean.DataBean.SubDeviceBean item = mData.get(position);
            if (!unchecked.remove(item)) {
                unchecked.add(item);
            }
            notifyItemChanged(position);
        });
    }

    /** The sub-device ids of the checked rows, in list order. */
    public List<String> getSelectedItems() {
        List<String> ids = new ArrayList<>();
        for (GroupSetBean.DataBean.SubDeviceBean item : mData) {
            if (!unchecked.contains(item)) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSetBean.DataBean.SubDeviceBean item) {
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getSys_state(), item.getType());
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_check, unchecked.contains(item)
                ? R.mipmap.list_icon_choice_nor : R.mipmap.list_icon_choice_1);
    }
}
