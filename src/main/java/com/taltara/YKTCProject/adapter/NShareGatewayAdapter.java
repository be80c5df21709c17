/*
 * Lists gateway beans by name for sharing. In type 0 a row tap toggles the bean in a set and
 * redraws the row, and getSelectedItems returns the checked beans in list order. In any other type
 * no click listener is registered and the check icon is hidden, so the set stays empty.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.ShareDeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gateways to share. Type 0 rows are checked and unchecked by a tap; type 1 only lists them.
 */
public class NShareGatewayAdapter extends BaseQuickAdapter<ShareDeviceBean, BaseViewHolder> {
    private final int type;
    /**
     * Membership follows the beans' equals and hashCode, and the set only ever changes through the
     * tap listener.
     */
    private final Set<ShareDeviceBean> selected = new HashSet<>();

    public NShareGatewayAdapter(int layoutResId, List<ShareDeviceBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
        // Only type 0 registers the listener, so in every other type getSelectedItems returns an
        // empty list.
        if (type == 0) {
            setOnItemClickListener((adapter, view, position) -> {
                ShareDeviceBean item = mData.get(position);
                // If the bean was not in the set it is added, so each tap flips that row's state.
                if (!selected.remove(item)) {
                    selected.add(item);
                }
                notifyItemChanged(position);
            });
        }
    }

    /** The checked rows, in list order. */
    public List<ShareDeviceBean> getSelectedItems() {
        List<ShareDeviceBean> items = new ArrayList<>();
        for (ShareDeviceBean item : mData) {
            if (selected.contains(item)) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareDeviceBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The icon is set in both types but only shown for type 0.
        helper.setGone(R.id.iv_check, type != 0);
        helper.setImageResource(R.id.iv_check, selected.contains(item)
                ? R.mipmap.list_icon_choice_1 : R.mipmap.list_icon_choice_nor);
    }
}
