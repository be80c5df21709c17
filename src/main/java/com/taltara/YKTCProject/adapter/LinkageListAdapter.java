/*
 * Binds each linkage bean to one text row showing the linkage name.
 */
package com.taltara.YKTCProject.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkageListBean;

import java.util.List;

/**
 * The user's device linkages by name.
 */
public class LinkageListAdapter extends BaseQuickAdapter<LinkageListBean, BaseViewHolder> {

    /**
     * Only the layout and the list reach the base adapter, which reads its context from mContext.
     */
    public LinkageListAdapter(Context context, int layoutResId, List<LinkageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageListBean item) {
        // The name is the only view this binding sets.
        helper.setText(R.id.tv_name, item.getName());
    }
}
