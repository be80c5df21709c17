/*
 * Binds each device that failed to share to a row with its device name and the message returned
 * for it.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.ShareResultBean;

import java.util.List;

/**
 * The devices that could not be shared, each with the reason.
 */
public class ShareResultAdapter extends BaseQuickAdapter<ShareResultBean.DataBean.Device, BaseViewHolder> {

    public ShareResultAdapter(int layoutResId, List<ShareResultBean.DataBean.Device> data, int type) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareResultBean.DataBean.Device item) {
        // The two texts are copied straight from the bean fields, so a null field ends up as an
        // empty view.
        helper.setText(R.id.tv_name, item.device_name);
        helper.setText(R.id.tv_msg, item.msg);
    }
}
