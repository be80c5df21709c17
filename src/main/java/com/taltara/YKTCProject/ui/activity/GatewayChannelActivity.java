/*
 * Lets the user pick a frequency band for one gateway and save it. The gateway serial and starting
 * channel arrive as intent extras, and the band list is fetched once into mList, which the adapter
 * displays. Tapping a row updates channelId and the adapter's selection. The title-bar right
 * button then posts type 2 with that channelId and serial; on success it broadcasts GATEWAY_RENAME
 * locally and closes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GatewayChannelAdapter;
import com.taltara.YKTCProject.bean.FrequencyBandBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class GatewayChannelActivity extends BaseActivity{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sent as serial_no when saving; it stays null if the "id" extra is absent.
     */
    private String id;							//网关id

    /**
     * Holds the selected band id. It starts from the "channel" extra, changes on each tap of a
     * different row, and is sent as frequency_band on save.
     */
    private String channelId;					//网关所在的频道id
    /**
     * The adapter is built on this same list instance, and getdata refills it in place rather than
     * replacing it.
     */
    private List<FrequencyBandBean> mList;
    private GatewayChannelAdapter mAdapter;

    private LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        // Binding must happen before bindView, which uses recyclerView.
        ButterKnife.bind(this);

        setTitle( "设置频道");
        setRightText("保存");
        bindView();
    }

    /**
     * 获取数据
     */
    private void bindView() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");

            channelId = getIntent().getStringExtra("channel");

        }

        mList = new ArrayList<>();

        recyclerView.addItemDecoration(new SpacesItemDecoration(2,false));

        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter only receives the starting channelId here; later selections reach it through
        // setClickName.
        mAdapter = new GatewayChannelAdapter( R.layout.item_freq_band, mList,channelId);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Tapping the already-selected band does nothing. If channelId is null, any tap counts
            // as a change.
            if (!mList.get(position).id.equals(channelId)){

                channelId = mList.get(position).id;

                mAdapter.setClickName(mList.get(position));

            }

        });

        // Runs after the adapter is attached, so fetched bands show as soon as setNewData is
        // called.
        getdata();
    }

    /**
     * 获取网关的频道
     */
    private void getdata() {

        Map<String, String> map = new HashMap<>();
        // The request adds no parameters of its own; the empty map only passes through
        // RequestSigner.getParamsMap.
        HttpUtil.getBeforService().getFrequencyBand(RequestSigner.getParamsMap(this, map)).enqueue(new CustomCallBack<BaseCallModel<FrequencyBandBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<FrequencyBandBean>> response) {

                BaseCallModel<FrequencyBandBean> base = response.body();

                // Only errcode 0 replaces the list, and 40001 closes the screen. Any other code
                // leaves the current list as it was.
                if (base.getErrcode() == 0) {

                    mList.clear();

                    List<FrequencyBandBean> data = base.getData();
                    mList.addAll(data);
                    // The refilled mList is handed back to the adapter so it shows the new
                    // entries.
                    mAdapter.setNewData(mList);

                } else if (base.getErrcode() == 40001) {
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

    }

    /**
     * 保存所选频道
     */
    @Override
    public void onRightListener() {
        super.onRightListener();

        Map<String,String> map = new HashMap<>();
        // If no row was tapped, channelId is still the starting value from the intent.
        map.put("type","2");
        map.put("frequency_band",channelId);
        map.put("serial_no",id);

        HttpUtil.getBeforService().setGatewaySetting(RequestSigner.getParamsMap(mCurrentActivity,map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {

                BaseCallModel baseCallModel = response.body();

                // The server message is shown whatever the errcode; only errcode 0 goes on to
                // notify and close.
                toastS(baseCallModel.getErrmsg());
                if (baseCallModel.getErrcode()==0){

                    /**
                     * 更新数据
                     */

                    Intent intent = new Intent(Constants.GATEWAY_RENAME);
                    // Notifies local receivers registered for GATEWAY_RENAME before this screen
                    // closes.
                    LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);

                    finish();

                }

            }
        });




    }
}
