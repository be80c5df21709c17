/*
 * Bottom-anchored dialog listing scanned Wi-Fi networks; tapping one reports its position to the
 * ChooseGatawayWifi callback and closes the dialog. The constructor shows the dialog itself, so
 * building one displays it. It then loads the layout, copies the given scan results into its own
 * list and builds the adapter on that list. setData later refills that same list in place.
 */
package com.taltara.YKTCProject.dialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.NewWifiAdapter;
import com.taltara.YKTCProject.callbacks.ChooseGatawayWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择网关WiFi的Dialog
 */


public class ChooseGatawayWifiDialog extends BaseDialog {


    public RecyclerView nearRecyclerView;
    private List<ScanResult> nearlist = new ArrayList<>();

    private NewWifiAdapter newWifiAdapter;
    public ChooseGatawayWifi chooseWifi;

    public ChooseGatawayWifiDialog(Context context, List<ScanResult> nearlist, ChooseGatawayWifi chooseWifi) {
        super(context);
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.BOTTOM);
        // show() runs before setContentView so that AlertDialog's own onCreate content does not
        // replace this layout, and so that findViewById below can find the list view.
        this.show();
        this.setContentView(R.layout.dialog_choose_gataway);

        nearRecyclerView = findViewById(R.id.head_dialog_near);

        // A null list throws NullPointerException here while the dialog is already showing; an
        // empty list just shows no rows.
        this.nearlist.addAll(nearlist);

        this.chooseWifi = chooseWifi;


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.shape_item_divider));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nearRecyclerView.setLayoutManager(linearLayoutManager);
        nearRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter shows this dialog's own copy, in its given order, so setData can replace it.
        newWifiAdapter = new NewWifiAdapter(R.layout.item_recycler_wifi, this.nearlist);
        nearRecyclerView.setAdapter(newWifiAdapter);

        newWifiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is reported; it indexes the list shown now (the one passed to
                // the constructor, or the latest given to setData).
                chooseWifi.getSelect(position);
                dismiss();
            }
        });

    }


    public void setData(List<ScanResult> nearlist) {
        // Clearing first keeps rows from an earlier scan from piling up; notifyDataSetChanged then
        // redraws every row.
        this.nearlist.clear();
        this.nearlist.addAll(nearlist);
        newWifiAdapter.notifyDataSetChanged();
    }

}
