/*
 * Shows a paged list of fault messages (request type 2) and keeps it in step with broadcasts and
 * calendar events. onCreate runs bindView, which registers on EventBus and a local broadcast
 * receiver, builds mList and the adapter, and starts the first load; onCreateView then binds
 * noData and sets up refreshing. Gateway selection, gateway deletion, push data and calendar
 * events reset pageNum to 1 and call getData. Its callback replaces the list on page 1 or appends
 * later pages. onDestroy undoes both registrations, and the share broadcast turns the current list
 * into plain text.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.MessageMainLineAdapter;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusMessage;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseListFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.TimeHelp;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.util.WxShareAndLoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FaultMessageFragment extends BaseListFragment {
    //无数据
    @BindView(R.id.noData)
    RelativeLayout noData;

    /**
     * This one list instance is handed to the adapter in bindView; each page-1 result is cleared
     * and refilled into it in place before it is passed back to setNewData.
     */
    private List<DeviceMessageBean.DataBeanX.DataBean> mList;
    // 设备的id
    private String reset, macId, date;
    /**
     * Kept as fields so onDestroy can unregister the same receiver from the same manager.
     */
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;

    /**
     * getData only tells "0" and "1" apart; any other value sends neither reset nor date.
     */
    public static FaultMessageFragment newInstance(String reset) {
        FaultMessageFragment fragment = new FaultMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reset", reset);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the registrations, the adapter and the first request all
        // exist before the layout and noData are bound.
        bindView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_recycler_layout, container, false);
        // Binds noData through FaultMessageFragment_ViewBinding, so initRefresh runs only once the
        // view exists.
        ButterKnife.bind(this, view);
        initRefresh(view);
        return view;
    }

    private void bindView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            reset = getArguments().getString("reset");
        }
        // Listens for four actions: gateway selection, gateway deletion, share request and the
        // push-data action.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.USERSELECTGATEWAY);
        intentFilter.addAction(Constants.GATEWAYDELETE);
        intentFilter.addAction(Constants.SHAREINFO);
        intentFilter.addAction("android.intent.action.JPDATA");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Constants.USERSELECTGATEWAY.equals(intent.getAction())) {
                    // Stores the chosen gateway and reloads from page 1; getData then adds
                    // device_id unless the id is empty or "-1".
                    macId = intent.getStringExtra("macid");
                    pageNum = 1;
                    getData();
                } else if (Constants.GATEWAYDELETE.equals(intent.getAction())) {
                    // A non-empty gateway_id clears the list locally, with no request, only when
                    // it matches the gateway on show. An empty one reloads page 1 only while macId
                    // is "-1".
                    String gateway_id = intent.getStringExtra("gateway_id");
                    if (!TextUtils.isEmpty(gateway_id)) {
                        if (gateway_id.equals(macId)) {
                            mList.clear();
                            mAdapter.setNewData(mList);
                        }
                    } else {
                        if ("-1".equals(macId)) {
                            pageNum = 1;
                            getData();
                        }
                    }

                } else if (Constants.SHAREINFO.equals(intent.getAction())) {
                    // Only the visible fragment answers, so FireAlarmFragment, which registers the
                    // same action, does not share at the same time.
                    if (!isSupportVisible()) {
                        return;
                    }
                    if (mList.size() == 0) {
                        ToastUtil.showMessage("没有内容分享");
                        return;
                    }
                    // Each item becomes a block with lines for the gateway name, then name and
                    // msg, then descr, then the formatted ctime, and ends with a blank line. The
                    // value is added after msg unless it is "null" or "0". For example, value "35"
                    // gives name, msg and 35 on one line, while "0" gives only name and msg.
                    StringBuffer share = new StringBuffer();
                    for (int i = 0; i < mList.size(); i++) {
                        share.append(mList.get(i).getGateway_name());
                        share.append("\n");
                        if (!"null".equals(mList.get(i).getValue()) && !"0".equals(mList.get(i).getValue())) {
                            share.append(mList.get(i).getName());
                            share.append(mList.get(i).getMsg());
                            share.append(mList.get(i).getValue());
                            share.append("\n");
                        } else {
                            share.append(mList.get(i).getName());
                            share.append(mList.get(i).getMsg());
                            share.append("\n");
                        }
                        share.append(mList.get(i).getDescr());
                        share.append("\n");
                        share.append(TimeHelp.stampToDateTwo(mList.get(i).getCtime()));
                        share.append("\n");
                        share.append("\n");
                    }
                    // The whole text goes out in a single share call aimed at WE_CHAT_FRIEND.
                    WxShareAndLoginUtils.WxTextShare(getActivity(), share.toString(), WxShareAndLoginUtils.WE_CHAT_FRIEND);
                } else if ("android.intent.action.JPDATA".equals(intent.getAction())) {
                    Log.e("极光推送的消息", intent.getStringExtra("data"));
                    try {
                        // Invalid JSON only prints a stack trace and does not reload. A parsed
                        // object's toString is at least "{}", so any valid payload reloads the
                        // list from page 1.
                        JSONObject json = new JSONObject(intent.getStringExtra("data"));
                        if (!TextUtils.isEmpty(json.toString())) {
                            pageNum = 1;
                            getData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);


        // The adapter wraps mList before onCreateView runs initRefresh, and getData then requests
        // the first page.
        mList = new ArrayList<>();
        mAdapter = new MessageMainLineAdapter(R.layout.item_message_main_line, mList);
        getData();
    }

    //刷新
    @Override
    protected void refresh() {
        // The base refresh runs first, so the request uses whatever pageNum it leaves.
        super.refresh();
        getData();
    }

    //加载更多
    @Override
    protected void loadMore() {
        // As with refresh, the base loadMore runs before the request reads pageNum.
        super.loadMore();
        getData();
    }

    /**
     * Runs on the main thread. Only calendar_fault events count: they store the chosen date and
     * reload page 1. The date is sent only while reset is "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EveBusMessage messageEvent) {
        if (messageEvent.getType().equals("calendar_fault")) {
            date = messageEvent.getMessage();
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from bindView; otherwise the receiver and subscriber would
        // keep calling getData on this destroyed fragment.
        broadcastManager.unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }

    //网络获取故障的数据
    private void getData() {
        // Query: type 2 for this list, gateway_type 1, page from pageNum and device_id for a
        // chosen gateway. With reset "0" the date is always today as yyyy-MM-dd. With "1" it is
        // the calendar date if one was picked, and it is omitted otherwise.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "2");
        paramsMap.put("gateway_type", "1");
        if (reset.equals("1")) {
            paramsMap.put("reset", reset);
        }
        paramsMap.put("page", pageNum + "");
        if (!TextUtils.isEmpty(macId) && !"-1".equals(macId)) {
            paramsMap.put("device_id", macId);
        }
        if (reset.equals("0")) {
            paramsMap.put("date", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        } else if (!TextUtils.isEmpty(date) && reset.equals("1")) {
            paramsMap.put("date", date);
        }
        Log.e("获取所有报警消息", "FaultMessageFragment = " + paramsMap.toString());
        // The params pass through RequestSigner.getParamsMap before the call is queued, and the
        // callback handles both success and failure.
        HttpUtil.getBeforService().getDeviceMessage(RequestSigner.getParamsMap(getActivity(), paramsMap)).enqueue(new CustomCallBack<DeviceMessageBean>() {
            @Override
            public void onSuccess(Response<DeviceMessageBean> response) {
                DeviceMessageBean messageBean = response.body();

                // A non-zero errcode leaves the list and the empty view as they were and goes to
                // failed().
                if (messageBean.getErrcode() == 0) {
                    DeviceMessageBean.DataBeanX datas = messageBean.getData();
                    List<DeviceMessageBean.DataBeanX.DataBean> list = datas.getData();
                    // A missing data list is treated as an empty page so the size checks below
                    // still work.
                    if (list == null) list = new ArrayList<>();
                    //返回总页数
                    maxNumber = datas.getLast_page();
                    // The server's current_page string replaces pageNum, and last_page is stored
                    // in maxNumber.
                    pageNum = Integer.parseInt(datas.getCurrent_page());
                    //如果获取第一页数据
                    if (pageNum == 1 && mList != null && mList.size() > 0) mList.clear();
                    // noData is set from this page's size alone, so an empty page 3 also shows it
                    // while earlier rows stay listed.
                    if (list.size() == 0) noData.setVisibility(View.VISIBLE);
                    else noData.setVisibility(View.GONE);
                    // Page 1 refills mList, hands it to setNewData and ends the refresh; later
                    // pages go through addData and end load-more.
                    if (pageNum == 1) {
                        mList.addAll(list);
                        mAdapter.setNewData(mList);
                        refreshLayout.finishRefreshing();
                    } else {
                        mAdapter.addData(list);
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    failed();
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A network failure takes the same failed() path as a non-zero errcode, after the
                // base callback's own handling.
                failed();
            }
        });
    }


}
