/*
 * Binds each Wi-Fi scan result to one row showing its SSID.
 */
package com.taltara.YKTCProject.adapter;

import android.net.wifi.ScanResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltara.YKTCProject.R;

import java.util.List;

/**
 * Wi-Fi networks found nearby, by SSID.
 */
public class NewWifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public NewWifiAdapter(int layoutResId, List<ScanResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        // The SSID field is shown exactly as the scan result reports it.
        helper.setText(R.id.tv_name, item.SSID);
    }
}
