/*
 * Binds each relay link bean to one text row built from a string resource and the link's id.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkNumberBean;

import java.util.List;

/**
 * The relay links of a gateway, shown as "链路" + id.
 */
public class LinkNumberAdapter extends BaseQuickAdapter<LinkNumberBean, BaseViewHolder> {

    public LinkNumberAdapter(int layoutResId, List<LinkNumberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkNumberBean item) {
        // The id is passed as the format argument of the string resource, so the resource decides
        // where it appears in the row.
        helper.setText(R.id.tv_name, mContext.getString(R.string.adapter_link_number, item.id));
    }
}
