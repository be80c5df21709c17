package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.util.TimeHelp;

import java.util.List;

/**
 * A timeline of device messages: gateway, name + message (+ value unless "null"/"0"),
 * description and time. With flag set every row is of one gateway, so its name is left out.
 */
public class MessageMainLineAdapter extends BaseQuickAdapter<DeviceMessageBean.DataBeanX.DataBean, BaseViewHolder> {
    private final boolean flag;

    public MessageMainLineAdapter(int layoutResId, List<DeviceMessageBean.DataBeanX.DataBean> data) {
        this(layoutResId, data, false);
    }

    public MessageMainLineAdapter(int layoutResId, List<DeviceMessageBean.DataBeanX.DataBean> data, boolean flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceMessageBean.DataBeanX.DataBean item) {
        helper.setGone(R.id.tv_gateway, flag);
        helper.setText(R.id.tv_gateway, item.getGateway_name());
        String value = item.getValue();
        boolean hasValue = value != null && !"null".equals(value) && !"0".equals(value);
        helper.setText(R.id.tv_msg, item.getName() + item.getMsg() + (hasValue ? value : ""));
        helper.setText(R.id.tv_descr, item.getDescr());
        helper.setText(R.id.tv_time, TimeHelp.stampToDateTwo(item.getCtime()));
    }
}
