/*
 * Binds the actions of the scene being edited. Device actions (type "1") show an icon, a group and
 * the decoded channel codes on btn_mode. Any other type hides the icon and group, shows a fixed
 * delay name, and puts its state value into the delay text.
 */
package com.taltara.YKTCProject.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.util.SetImageUtil;

import java.util.List;

/**
 * The actions of the scene being edited. A device action (type "1") shows its channel codes on
 * btn_mode (1/2 一位开/关, 3/4 二位, 5/6 三位 on multi-gang switches 18 and 21; 1/2 开/关 on
 * others); btn_mode is the child-click view that re-picks them. Other types hold a delay.
 */
public class DivSceneAdapter extends BaseQuickAdapter<SceneListBean.DataBean.ActionBean, BaseViewHolder> {

    public DivSceneAdapter(int layoutResId, List<SceneListBean.DataBean.ActionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean.DataBean.ActionBean item) {
        // btn_mode is registered for child clicks on every row, delay rows included.
        helper.addOnClickListener(R.id.btn_mode);
        boolean device = "1".equals(item.getType());
        helper.setGone(R.id.iv_icon, !device);
        helper.setGone(R.id.tv_group, !device);
        // Returns early, so the device fields below are never set on delay rows.
        if (!device) {
            helper.setText(R.id.tv_name, R.string.adapter_scene_delay_name);
            helper.setText(R.id.btn_mode, mContext.getString(R.string.adapter_scene_delay, item.getState()));
            return;
        }
        SetImageUtil.setImage(helper, R.id.iv_icon, item.getDevice_type(), null);
        helper.setText(R.id.tv_name, item.getDevice_name());
        helper.setText(R.id.tv_group, item.getGroup_name());
        // Only models 18 and 21 use the multi-gang state names.
        boolean gangs = "18".equals(item.getDevice_type()) || "21".equals(item.getDevice_type());
        String[] names = mContext.getResources().getStringArray(gangs ? R.array.adapter_gang_states : R.array.adapter_states);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(item.getState())) {
            // The state is a comma list of 1-based codes. For model 18, "1,4" shows the first and
            // fourth gang names joined with "，".
            for (String code : item.getState().split(",")) {
                // An empty piece gives index -1, and a code past the array, such as "7", also
                // fails the range check, so the raw code is shown in both cases. A non-numeric
                // piece makes parseInt throw.
                int index = code.trim().isEmpty() ? -1 : Integer.parseInt(code.trim()) - 1;
                if (text.length() > 0) {
                    text.append("，");
                }
                text.append(index >= 0 && index < names.length ? names[index] : code);
            }
        }
        helper.setText(R.id.btn_mode, text);
    }
}
