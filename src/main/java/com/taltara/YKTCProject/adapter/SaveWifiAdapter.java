/*
 * Binds each saved Wi-Fi bean to one row showing its ssid field.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.WIfiBean;

import java.util.List;

/**
 * Wi-Fi networks the user saved, by SSID.
 */
public class SaveWifiAdapter extends BaseQuickAdapter<WIfiBean.DataBean, BaseViewHolder> {

    public SaveWifiAdapter(int layoutResId, List<WIfiBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WIfiBean.DataBean item) {
        // Only the ssid is shown, and the layout's other views keep their inflated state.
        helper.setText(R.id.tv_name, item.ssid);
    }
}
