/*
 * Binds scene names, and shows the default tag on every row only when the adapter was built with
 * type 1.
 */
package com.taltara.YKTCProject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.SceneListBean;

import java.util.List;

/**
 * Scenes on the add-scene screen; type 1 lists the default scenes and marks them so.
 */
public class AddSceneAdapter extends BaseQuickAdapter<SceneListBean.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction, so every row of one adapter shows the tag the same way.
     */
    private final int type;

    public AddSceneAdapter(int layoutResId, List<SceneListBean.DataBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getScene_name());
        // setGone with true hides the view, so any type other than 1 hides tv_default.
        helper.setGone(R.id.tv_default, type != 1);
    }
}
