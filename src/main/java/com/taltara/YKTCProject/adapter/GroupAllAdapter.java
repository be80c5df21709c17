/*
 * Binds each group bean to one text row showing its group name. GroupMangeAdapter reuses this
 * binding unchanged.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GroupAllBean;

import java.util.List;

/**
 * The group names in the side drawer.
 */
public class GroupAllAdapter extends BaseQuickAdapter<GroupAllBean, BaseViewHolder> {

    public GroupAllAdapter(int layoutResId, List<GroupAllBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAllBean item) {
        // Only the name is set, and the layout's other views keep their inflated state.
        helper.setText(R.id.tv_name, item.getGroup_name());
    }
}
