/*
 * Binds each help article bean to one row showing its title.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.InstructionsBean;

import java.util.List;

/**
 * The help article titles.
 */
public class InstructionsAdapter extends BaseQuickAdapter<InstructionsBean, BaseViewHolder> {

    public InstructionsAdapter(int layoutResId, List<InstructionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstructionsBean item) {
        // Only the title is bound, so the layout's other views keep whatever the inflated layout
        // gives them.
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
