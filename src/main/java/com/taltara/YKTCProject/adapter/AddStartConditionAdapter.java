/*
 * Binds each candidate linkage device as a row with its type icon, name, gateway name and group
 * name, taken straight from the bean.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkageDeviceBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.List;

/**
 * Devices that can trigger or act in a linkage: icon, name, gateway and group.
 */
public class AddStartConditionAdapter extends BaseQuickAdapter<LinkageDeviceBean, BaseViewHolder> {

    public AddStartConditionAdapter(int layoutResId, List<LinkageDeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageDeviceBean item) {
        // The icon comes from the device type only; the second argument is null.
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getDevice_type(), null);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_gateway, item.getGateway_name());
        helper.setText(R.id.tv_group, item.getGroup_name());
    }
}
