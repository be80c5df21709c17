package com.taltara.YKTCProject.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltara.YKTCProject.R;

import java.util.List;

/**
 * The function grid of a local device: one icon and name per cell. The item id of a cell is its
 * type code, which the grid's click listener switches on.
 */
public class MainGridAdapter extends BaseAdapter {
    private final List<String> names;
    private final List<Integer> images;
    private final List<Integer> types;

    public MainGridAdapter(List<String> names, List<Integer> images, List<Integer> types) {
        this.names = names;
        this.images = images;
        this.types = types;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return types.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(images.get(position));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(names.get(position));
        return convertView;
    }
}
