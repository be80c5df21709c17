/*
 * Binds each family sub-account to a row with a fixed head image, nickname, phone and a sex label
 * read from string resources.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.HomePeopleBean;

import java.util.List;

/**
 * The family sub-accounts: nickname, phone and sex ("1" 男, "2" 女).
 */
public class HomePeopleAdapter extends BaseQuickAdapter<HomePeopleBean.DataBean, BaseViewHolder> {

    public HomePeopleAdapter(int layoutResId, List<HomePeopleBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePeopleBean.DataBean item) {
        // Every row gets the same built-in head image, whatever the account holds.
        helper.setImageResource(R.id.iv_head, R.mipmap.nav_head_2_sel);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_phone, item.getUsername());
        // Calling equals on the literals keeps a null sex from throwing, and any value other than
        // "1" or "2" (null included) leaves the field empty.
        helper.setText(R.id.tv_sex, "1".equals(item.getSex()) ? mContext.getString(R.string.adapter_male)
                : "2".equals(item.getSex()) ? mContext.getString(R.string.adapter_female) : "");
    }
}
