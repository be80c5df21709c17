/*
 * Bottom-anchored dialog with two lists, saved networks and scanned nearby networks. Tapping a row
 * passes an SSID and password to the ChooseWifi callback and closes the dialog. The constructor
 * shows the dialog before loading its layout and copies both input lists into fields the adapters
 * are built on. setData refills those same lists in place and refreshes both adapters.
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
import com.taltara.YKTCProject.adapter.SaveWifiAdapter;
import com.taltara.YKTCProject.bean.WIfiBean;
import com.taltara.YKTCProject.callbacks.ChooseWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择WiFi的Dialog
 */


public class ChooseWifiDialog extends BaseDialog {

    public RecyclerView saveRecyclerView;
    public RecyclerView nearRecyclerView;

    private List<WIfiBean.DataBean> savelist = new ArrayList<>();
    private List<ScanResult> nearlist = new ArrayList<>();

    private SaveWifiAdapter saveWifiAdapter;
    private NewWifiAdapter newWifiAdapter;
    public ChooseWifi chooseWifi;

    public ChooseWifiDialog(Context context, List<WIfiBean.DataBean> savelist, List<ScanResult> nearlist, ChooseWifi chooseWifi) {
        super(context);
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.BOTTOM);
        // Showing first lets AlertDialog finish its own onCreate before this layout is installed,
        // so the layout stays and both list views can be found.
        this.show();
        this.setContentView(R.layout.dialog_head);

        saveRecyclerView = findViewById(R.id.head_red_save);
        nearRecyclerView = findViewById(R.id.head_red_near);
        // Both lists are copied; a null argument throws NullPointerException with the dialog
        // already on screen.
        this.savelist.addAll(savelist);
        this.nearlist.addAll(nearlist);
        this.chooseWifi = chooseWifi;


        // The same decoration object is added to both lists, so both draw identical dividers.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.shape_item_divider));
        saveRecyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager nearLayoutManager = new LinearLayoutManager(context);
        nearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nearRecyclerView.setLayoutManager(nearLayoutManager);
        nearRecyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager saveLayoutManager = new LinearLayoutManager(context);
        saveLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        saveRecyclerView.setLayoutManager(saveLayoutManager);


        // Each adapter shows this dialog's own copy, so setData can replace it and click positions
        // index what is shown.
        newWifiAdapter = new NewWifiAdapter(R.layout.item_recycler_wifi, this.nearlist);
        nearRecyclerView.setAdapter(newWifiAdapter);

        newWifiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A scanned network has no saved password here, so the callback receives an empty
                // string as the second argument.
                chooseWifi.getSelect(ChooseWifiDialog.this.nearlist.get(position).SSID,"");
                dismiss();
            }
        });

        saveWifiAdapter = new SaveWifiAdapter(R.layout.item_recycler_wifi, this.savelist);
        saveRecyclerView.setAdapter(saveWifiAdapter);
        saveWifiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WIfiBean.DataBean saved = ChooseWifiDialog.this.savelist.get(position);
                // The saved entry's own ssid and password are passed through unchanged.
                chooseWifi.getSelect(saved.ssid, saved.password);
                dismiss();
            }
        });

    }


    public void setData(List<WIfiBean.DataBean> savelist, List<ScanResult> nearlist) {
        this.savelist.clear();
        this.savelist.addAll(savelist);
        this.nearlist.clear();
        this.nearlist.addAll(nearlist);
        // Both lists are replaced before either adapter is notified, so neither redraws with
        // half-updated data; an empty list simply empties its section.
        saveWifiAdapter.notifyDataSetChanged();
        newWifiAdapter.notifyDataSetChanged();
    }

}
