/*
 * Binds each analog quantity of an electrical-fire detector to a row with its title and a
 * formatted explanation-and-unit line.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;

import java.util.List;

/**
 * The analog quantities of an electrical-fire detector: title, explanation and unit.
 */
public class ElectricalFireAdapter extends BaseQuickAdapter<AllGroupDeviceBean.DataBean.AnalogQuantityTypeBean, BaseViewHolder> {

    public ElectricalFireAdapter(int layoutResId, List<AllGroupDeviceBean.DataBean.AnalogQuantityTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGroupDeviceBean.DataBean.AnalogQuantityTypeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // A null explanation or unit is replaced by an empty string, since formatting would
        // otherwise print the word "null".
        helper.setText(R.id.tv_explain, mContext.getString(R.string.adapter_explain_unit,
                item.getExplain() == null ? "" : item.getExplain(), item.getUnit() == null ? "" : item.getUnit()));
    }
}
