/*
 * Supplies gateway names to a spinner. getView builds the closed spinner with the platform spinner
 * layout and getDropDownView builds each open list entry with the dropdown layout, and both go
 * through one bind helper that inflates or reuses a view and sets its text to the gateway name.
 */
package com.taltara.YKTCProject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltara.YKTCProject.bean.GatewayListBean;

import java.util.List;

/**
 * The gateway spinner: one gateway name per entry.
 */
public class SelectGatewayPlatAdapter extends BaseAdapter {
    private final Context context;
    private final List<GatewayListBean> data;

    public SelectGatewayPlatAdapter(Context context, List<GatewayListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are plain positions, so a selection has to be resolved back through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Both platform layouts hold a text1 TextView, which lets one helper fill either of them.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position).getName());
        return convertView;
    }
}
