/*
 * Shows device model names in a grid, inflating item_select_mode for a new cell or reusing a
 * recycled one and setting its name text.
 */
package com.taltara.YKTCProject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltara.YKTCProject.R;

import java.util.List;

/**
 * A grid of device model names to add.
 */
public class SelectModeAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;

    public SelectModeAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the name string itself, so a click handler gets the model name directly.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are positions, not model codes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_mode, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(names.get(position));
        return convertView;
    }
}
