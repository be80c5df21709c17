/*
 * Binds each scene action device as a row with an icon chosen by device type, the device name and
 * the group name.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.List;

/**
 * Devices that a scene can switch: icon, name and group.
 */
public class AddSceneDeviceAdapter extends BaseQuickAdapter<SceneListBean.DataBean.ActionBean, BaseViewHolder> {

    public AddSceneDeviceAdapter(int layoutResId, List<SceneListBean.DataBean.ActionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean.DataBean.ActionBean item) {
        // Picks the icon from the device type alone, passing null as the second argument.
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getDevice_type(), null);
        helper.setText(R.id.tv_name, item.getDevice_name());
        helper.setText(R.id.tv_group, item.getGroup_name());
    }
}
