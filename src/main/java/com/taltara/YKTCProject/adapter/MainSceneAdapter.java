/*
 * Shows the scenes as chips by filling in the holder hooks of the project's own base adapter.
 * getViewHoler inflates one item_main_scene view per holder, getHolderData puts the scene name of
 * a position into it, and getCount gives the scene total.
 */
package com.taltara.YKTCProject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.ui.base.BaseAdapter;
import com.taltara.YKTCProject.ui.base.BaseHolder;

import java.util.List;

/**
 * The scene strip on the home screen: one named chip per scene.
 */
public class MainSceneAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so changes the caller makes to it are reflected in getCount
     * and in the names bound afterwards.
     */
    private final List<SceneListBean.DataBean> data;

    public MainSceneAdapter(Context context, List<SceneListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    protected BaseHolder getViewHoler(ViewGroup parent, int viewType) {
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout.item_main_scene, parent, false));
    }

    /**
     * The name view is looked up on every bind, because the holder keeps only its item view.
     */
    @Override
    protected void getHolderData(BaseHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(data.get(position).getScene_name());
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
