/*
 * Binds each gateway bean to a single text row showing its name. The list is the caller's own and
 * is not copied.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GatewayListBean;

import java.util.List;

/**
 * Gateway names in the message filter popup.
 */
public class GatewayListAdapter extends BaseQuickAdapter<GatewayListBean, BaseViewHolder> {

    public GatewayListAdapter(int layoutResId, List<GatewayListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewayListBean item) {
        // The layout's other views are left as inflated.
        helper.setText(R.id.tv_name, item.getName());
    }
}
