/*
 * Binds each device on a relay link to a row holding an icon picked from its device type, its
 * name, a formatted model-and-address line and its state text.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkDeviceBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.List;

/**
 * The devices on one relay link: icon, name, model with address, and state.
 */
public class linkDeviceMangeAdapter extends BaseQuickAdapter<LinkDeviceBean, BaseViewHolder> {

    public linkDeviceMangeAdapter(int layoutResId, List<LinkDeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkDeviceBean item) {
        // The icon depends only on device_type, with null in place of the second argument.
        SetImageUtil.setImage(helper, R.id.iv_icon, item.device_type, null);
        helper.setText(R.id.tv_name, item.device_name);
        // A null model becomes "", because String formatting would otherwise print the word
        // "null".
        helper.setText(R.id.tv_info, mContext.getString(R.string.adapter_link_device_info,
                item.model == null ? "" : item.model, item.parts_address_address));
        helper.setText(R.id.tv_state, item.parts_state_str);
    }
}
