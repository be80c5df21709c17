/*
 * Shows a paged list of device messages for one device, fetched from the server and rendered
 * through the adapter inherited from BaseListFragment. The device id travels in the fragment
 * arguments under "id"; onCreate reads it, builds the list and adapter, and sends the first
 * request, while onCreateView inflates the layout, binds noData and sets up the refresh layout.
 * refresh and loadMore let the base class run its own step first, then call getData for the page
 * held in pageNum. Each reply sets maxNumber and pageNum from the server; page 1 replaces the
 * rows, and any later page is appended.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.MessageMainLineAdapter;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseListFragment;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class GatewayMessageFragment extends BaseListFragment {


    @BindView(R.id.noData)
    RelativeLayout noData;
    private String deviceId;
    private List<DeviceMessageBean.DataBeanX.DataBean> mList;

    /**
     * Stores the device id under key "id", which initView reads back; arguments survive the system
     * recreating the fragment.
     */
    public static GatewayMessageFragment newInstance(String deviceId) {
        GatewayMessageFragment fragment = new GatewayMessageFragment();
        Bundle args = new Bundle();
        args.putString("id", deviceId);
       fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.refresh_recycler_layout, container, false);
        ButterKnife.bind(this, rootView);
        initRefresh(rootView);
        return rootView;
    }

    /**
     * Runs from onCreate, so deviceId, mList and the adapter exist before the first page is
     * requested.
     */
    private void initView() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("id");
        }
        mList = new ArrayList<>();
        mAdapter = new MessageMainLineAdapter(R.layout.item_message_main_line, mList, true);
        getData();
    }

    @Override
    protected void refresh() {
        super.refresh();
        getData();
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        getData();
    }
    /**
     * Parameters are a fixed gateway_type "2" and reset "0", the current page as text (pageNum 1
     * becomes "1") and the device id, all signed by RequestSigner before sending.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("gateway_type", "2");
        map.put("reset", "0");
        map.put("page", pageNum + "");
        map.put("device_id", deviceId);
        Log.e("获取所有报警消息", "GatewayMessageFragment = " + map.toString());
        HttpUtil.getBeforService().getDeviceMessage(RequestSigner.getParamsMap(getActivity(), map)).enqueue(new CustomCallBack<DeviceMessageBean>() {
            @Override
            public void onSuccess(Response<DeviceMessageBean> response) {
                DeviceMessageBean basebean = response.body();
                if (basebean.getErrcode() == 0) {
                    DeviceMessageBean.DataBeanX beanDataX = basebean.getData();
                    List<DeviceMessageBean.DataBeanX.DataBean> list = beanDataX.getData();
                    if (list == null) list = new ArrayList<>();
                    // Paging follows the page the server actually returned; current_page arrives
                    // as a string, so parseInt throws on anything that is not a number.
                    maxNumber = beanDataX.getLast_page();
                    pageNum = Integer.parseInt(beanDataX.getCurrent_page());
                    // On page 1 old rows are dropped first, so a pull-to-refresh replaces the list
                    // instead of growing it.
                    if (pageNum == 1 && mList != null && mList.size() > 0) {
                        mList.clear();
                    }
                    // The empty view follows only the page just received, so a later page with
                    // zero rows shows it even while earlier rows are still listed.
                    if (list.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                    // Page 1 refills mList, hands it to the adapter again and ends the refresh
                    // animation; any other page, for example current_page "3", is appended through
                    // the adapter and ends load-more instead.
                    if (pageNum == 1) {
                        mList.addAll(list);
                        mAdapter.setNewData(mList);
                        refreshLayout.finishRefreshing();
                    } else {
                        mAdapter.addData(list);
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    // A reply with a non-zero errcode is handled the same way as a network
                    // failure.
                    failed();
                }

            }

            @Override
            public void onFail(String callRetMsg) {
                super.onFail(callRetMsg);
                failed();
            }
        });
    }

}
