package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.FrequencyBandBean;

import java.util.List;

/**
 * The frequency bands a gateway can use; the row of the chosen channel id is marked.
 */
public class GatewayChannelAdapter extends BaseQuickAdapter<FrequencyBandBean, BaseViewHolder> {
    private String channelId;

    public GatewayChannelAdapter(int layoutResId, List<FrequencyBandBean> data, String channelId) {
        super(layoutResId, data);
        this.channelId = channelId;
    }

    /** Marks the band's row instead of the previous one. */
    public void setClickName(FrequencyBandBean bean) {
        channelId = bean.id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FrequencyBandBean item) {
        helper.setText(R.id.tv_name, item.frequency_band);
        helper.setImageResource(R.id.iv_check, item.id != null && item.id.equals(channelId)
                ? R.mipmap.list_icon_choice_1 : R.mipmap.list_icon_choice_nor);
    }
}
