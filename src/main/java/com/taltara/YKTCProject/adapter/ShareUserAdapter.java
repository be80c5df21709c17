/*
 * Binds each share candidate to a row: the avatar loaded from its image URL with Glide, or a
 * built-in head when there is none, then nickname and phone.
 */
package com.taltara.YKTCProject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.ShareUserBean;

import java.util.List;

/**
 * Users to share with: avatar, nickname and phone.
 */
public class ShareUserAdapter extends BaseQuickAdapter<ShareUserBean.DataBean, BaseViewHolder> {

    public ShareUserAdapter(int layoutResId, List<ShareUserBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareUserBean.DataBean item) {
        ImageView head = helper.getView(R.id.iv_head);
        // TextUtils.isEmpty treats both null and "" as no image, so neither reaches Glide.
        if (TextUtils.isEmpty(item.image)) {
            head.setImageResource(R.mipmap.nav_head_2_sel);
        } else {
            // The built-in head shows as the placeholder while the remote image loads.
            Glide.with(mContext).load(item.image).placeholder(R.mipmap.nav_head_2_sel).into(head);
        }
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_phone, item.username);
        // The sex field is cleared on every bind, so a recycled row never shows text there.
        helper.setText(R.id.tv_sex, "");
    }
}
