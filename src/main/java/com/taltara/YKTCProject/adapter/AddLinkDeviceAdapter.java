package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.LinkDeviceBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices that can join a relay link. A tap toggles the row; the mark lives in the bean's own
 * checked field ("1" checked), so rows the server sends checked start marked.
 */
public class AddLinkDeviceAdapter extends BaseQuickAdapter<LinkDeviceBean, BaseViewHolder> {

    public AddLinkDeviceAdapter(int layoutResId, List<LinkDeviceBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            LinkDeviceBean item = mData.get(position);
            item.checked = "1".equals(item.checked) ? "0" : "1";
            notifyItemChanged(position);
        });
    }

    /** The parts_address_address of the checked rows, in list order. */
    public List<Integer> getSelectedItems() {
        List<Integer> selected = new ArrayList<>();
        for (LinkDeviceBean item : mData) {
            if ("1".equals(item.checked)) {
                selected.add(Integer.valueOf(item.parts_address_address));
            }
        }
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkDeviceBean item) {
        SetImageUtil.setImage(helper, R.id.iv_icon, item.device_type, null);
        helper.setText(R.id.tv_name, item.device_name);
        helper.setText(R.id.tv_info, mContext.getString(R.string.adapter_link_device_info,
                item.model == null ? "" : item.model, item.parts_address_address));
        helper.setImageResource(R.id.iv_check, "1".equals(item.checked)
                ? R.mipmap.list_icon_choice_1 : R.mipmap.list_icon_choice_nor);
    }
}
