/*
 * Collects cameras reported by a LAN search into a list of maps and shows each one as a two-line
 * row with the name above the camera id. AddCamera, getItemContent and getCount are synchronized
 * on the adapter, so the search thread can add entries while the list reads them. A caller still
 * has to tell the list about new data itself, because no notify call is made here.
 */
package com.taltara.YKTCProject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cameras found by the LAN search, one map per camera with the keys "mac", "name" and
 * "cameraid". Results arrive on the search thread and are read on the main thread.
 */
public class SearchListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Each entry is a map keyed by "mac", "name" and "cameraid", and the list is written only
     * through AddCamera.
     */
    private final List<Map<String, Object>> cameras = new ArrayList<>();

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    /** Adds a camera; false when its id is already listed. */
    public synchronized boolean AddCamera(String mac, String name, String did) {
        // A linear scan over the entries; a null did never matches, so each camera with a null id
        // is added as a new entry.
        for (Map<String, Object> camera : cameras) {
            if (did != null && did.equals(camera.get("cameraid"))) {
                return false;
            }
        }
        Map<String, Object> camera = new HashMap<>();
        camera.put("mac", mac);
        camera.put("name", name);
        camera.put("cameraid", did);
        cameras.add(camera);
        return true;
    }

    public synchronized Map<String, Object> getItemContent(int position) {
        // A position outside 0 to size minus 1 gives null instead of throwing, so getItem and
        // getView can handle stale positions.
        return position >= 0 && position < cameras.size() ? cameras.get(position) : null;
    }

    @Override
    public synchronized int getCount() {
        return cameras.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemContent(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are list positions, so they stay stable only while no entry is inserted before
        // them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // For a missing position the view is returned as it was inflated or recycled, without new
        // text.
        Map<String, Object> camera = getItemContent(position);
        if (camera != null) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) camera.get("name"));
            ((TextView) convertView.findViewById(android.R.id.text2)).setText((String) camera.get("cameraid"));
        }
        return convertView;
    }
}
