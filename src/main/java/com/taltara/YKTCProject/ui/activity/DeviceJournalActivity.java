/*
 * Shows a device's log entries as a list fetched page by page from the server, with
 * pull-to-refresh for page 1 and load-more for the later pages. initView reads the device id from
 * the intent, sets up the list and the refresh layout, and loads page 1 if an id is present.
 * getData is the one loader: it sends the page number, then either replaces or appends the list
 * and stops the matching refresh animation. The clear button asks for confirmation, calls del, and
 * on success reloads from page 1. Back navigation either finishes the activity or starts
 * MainActivity, depending on whether a "type" extra was passed.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taltara.YKTCProject.MainActivity;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.MessageMainLineAdapter;
import com.taltara.YKTCProject.bean.DeviceMessageBean;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class DeviceJournalActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.refresh_recycler)
    RecyclerView refreshRecycler;
    @BindView(R.id.btn_clear)
    LinearLayout btnClear;
    @BindView(R.id.noData)
    RelativeLayout noData;

    /**
     * The page last requested or loaded. Refresh resets it to 1, load-more increments it, and each
     * response overwrites it with the server's current_page.
     */
    protected int pageNum = 1;
    /**
     * Set to -1 until the first response arrives, so before that no page number can match it and
     * load-more always asks for the next page; afterwards it holds the server's last_page.
     */
    protected int maxNumber = -1;

    /**
     * The adapter receives this same list on page 1; later pages are appended through the adapter
     * instead.
     */
    private List<DeviceMessageBean.DataBeanX.DataBean> mList;
    private MessageMainLineAdapter mAdapter;
    private String deviceId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_journal);
        ButterKnife.bind(this);
        setTitle("设备日志");
        initView();
    }

    /**
     * Without a non-empty "id" extra, nothing is loaded at first, but pull-to-refresh can still
     * call getData.
     */
    private void initView() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
        }
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(DeviceJournalActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecycler.setLayoutManager(layoutManager);
        refreshRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built around mList, so clearing and refilling mList changes the rows it
        // shows.
        mAdapter = new MessageMainLineAdapter(R.layout.item_message_main_line, mList, true);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(Color.parseColor("#999999"));
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setHeaderHeight(40);
        refreshRecycler.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with last_page 3, a load-more on page 3 only shows a toast and stops
                // the spinner, while on page 2 it requests page 3.
                if (pageNum == maxNumber) {
                    toastS("没有更多数据了！");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum = pageNum + 1;
                    getData();
                }
            }
        });
        if (!TextUtils.isEmpty(deviceId)) {
            pageNum = 1;
            getData();
        }
    }

    /**
     * Sends the device id and the current page number as strings; RequestSigner.getParamsMap turns
     * them into the request parameters.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", deviceId);
        map.put("page", pageNum + "");
        HttpUtil.getBeforService().getSubDeviceMessage(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<DeviceMessageBean>() {
            @Override
            public void onSuccess(Response<DeviceMessageBean> response) {
                DeviceMessageBean model = response.body();
                if (model.getErrcode() == 0) {
                    DeviceMessageBean.DataBeanX dataBeanX = model.getData();
                    List<DeviceMessageBean.DataBeanX.DataBean> list = dataBeanX.getData();
                    // A device without log entries may come with no data array at all.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    maxNumber = dataBeanX.getLast_page();
                    // The page number comes from the server's answer, not from the request, so
                    // pageNum follows what was actually returned.
                    pageNum = Integer.parseInt(dataBeanX.getCurrent_page());
                    // Page 1 replaces the old rows, so they are cleared before the new ones are
                    // added.
                    if (pageNum == 1 && mList != null && mList.size() > 0) {
                        mList.clear();
                    }
                    // The empty view and the clear button follow whether the page just received
                    // has any entries.
                    if (list == null || list.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                        btnClear.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.GONE);
                        btnClear.setVisibility(View.VISIBLE);
                    }
                    // Page 1 ends the refresh animation and later pages end load-more. A non-zero
                    // errcode or a failed request ends both.
                    if (pageNum == 1) {
                        mList.addAll(list);
                        mAdapter.setNewData(mList);
                        refreshLayout.finishRefreshing();
                    } else {
                        mAdapter.addData(list);
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * The clear button only opens a confirmation popup; the log is deleted only if the user
     * confirms (Success), and Fail does nothing.
     */
    @OnClick(R.id.btn_clear)
    public void onClick() {
        PopupUtil.getInstance().showPopWindow(mCurrentActivity, btnClear, R.string.dialog_device_journal, R.string.dialog_device_journal_content, 0, 0, new IClick() {
            @Override
            public void Success() {
                del();
            }

            @Override
            public void Fail() {

            }
        });
    }

    /**
     * Deletes the device's log, toasts the server message, and on errcode 0 reloads from page 1.
     */
    private void del() {
        Map<String, String> map = new HashMap<>();
        map.put("id", deviceId);
        // The request carries only the device id, so the server clears that device's whole log.
        HttpUtil.getBeforService().delSubDeviceMessage(RequestSigner.getParamsMap(this, map))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel model = response.body();
                        toastS(model.getErrmsg());
                        if (model.getErrcode() == 0) {
                            pageNum = 1;
                            getData();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                });
    }


    @Override
    public void onLeftListener() {
        super.onLeftListener();
        onBackPressedSupport();
    }

    /**
     * The super call runs first; then a non-empty "type" extra starts MainActivity as a new task,
     * and otherwise the activity finishes.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (!TextUtils.isEmpty(type)) {
            Intent intent = new Intent(mCurrentActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
