/*
 * Hosts two child message lists under a two-button segment control and keeps a gateway list for a
 * drop-down picker. bindView, run from onCreateView, loads both children into fl_content, wires
 * the segment buttons to show one child and hide the other, fetches the gateway list and registers
 * a local broadcast receiver, which onDestroyView unregisters. Gateway add, delete and rename
 * broadcasts fetch the list again, and a switch broadcast changes the selected segment. The right
 * button opens PopMessageShare over mList and broadcasts the picked value; the share button only
 * sends a broadcast for other components to act on.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GatewayListBean;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.view.PopMessageShare;
import com.taltara.YKTCProject.view.SegmentControlView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import retrofit2.Response;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;

    PopMessageShare popMessageShare;
    /**
     * Index 0 holds FaultMessageFragment and index 1 holds FireAlarmFragment; the show and hide
     * calls below depend on this order.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        bindView();
        return rootView;
    }

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void bindView() {
        mFragments[0] = FaultMessageFragment.newInstance("0");
        mFragments[1] = FireAlarmFragment.newInstance("0");
        // The 1 is the index shown first, so mFragments[1] starts visible and mFragments[0]
        // hidden, matching btnClick(0) below.
        getSupportDelegate().loadMultipleRootFragment(R.id.fl_content, 1, mFragments);
        // mList must exist before getData's reply clears and fills it, and before the popup
        // receives it.
        mList = new ArrayList<>();
        // Each segment is 80 by 30 dp, converted to pixels by dp2px.
        segmentControlView.setViewWidthPx(dp2px(80));
        segmentControlView.setViewHeightPx(dp2px(30));
        segmentControlView.initData(new String[]{"火警", "故障"});
        segmentControlView.btnClick(0);
        segmentControlView.setSegmentControlViewViewOnClickListener(new SegmentControlView.SegmentControlViewOnClickListener() {
            @Override
            public void onBtnClickReturn(int pos) {
                // showHideFragment shows its first argument and hides its second, so segment 0
                // shows mFragments[1] and segment 1 shows mFragments[0].
                if (pos == 0) {
                    getSupportDelegate().showHideFragment(mFragments[1], mFragments[0]);
                } else {
                    getSupportDelegate().showHideFragment(mFragments[0], mFragments[1]);
                }
            }
        });
        getData();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.GATEWAYDELETE);//网关删除
        intentFilter.addAction(Constants.GATEWAYADD);//网关添加
        intentFilter.addAction(Constants.GATEWAY_RENAME);//网关重命名
        intentFilter.addAction(Constants.SWITCHCONTROLVIEW);//switch分段切换
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Constants.GATEWAYDELETE.equals(intent.getAction())) {//网关删除
                    getData();
                } else if (Constants.GATEWAYADD.equals(intent.getAction())) {//网关添加
                    getData();
                } else if (Constants.GATEWAY_RENAME.equals(intent.getAction())) {//网关重命名
                    getData();
                } else if (Constants.SWITCHCONTROLVIEW.equals(intent.getAction())) {
                    // pager "1" selects segment 0 and shows mFragments[1]; "2" selects segment 1
                    // and shows mFragments[0]; any other value is ignored.
                    if ("1".equals(intent.getStringExtra("pager"))) {
                        segmentControlView.btnClick(0);
                        getSupportDelegate().showHideFragment(mFragments[1]);
                    } else if ("2".equals(intent.getStringExtra("pager"))) {
                        segmentControlView.btnClick(1);
                        getSupportDelegate().showHideFragment(mFragments[0]);
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Rounds to the nearest pixel: 80 dp at density 2.75 gives 80 * 2.75 + 0.5 = 220.5, which the
     * cast turns into 220.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * After each successful reply, the first entry is a made-up item with id "-1" and an empty
     * serial, followed by the gateways from the server; the popup lists these entries.
     */
    private List<GatewayListBean> mList;

    /**
     * Sends an empty signed parameter map; a non-zero errcode or a failure leaves the previous
     * list unchanged.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getBeforService().gatewayList(RequestSigner.getParamsMap(getActivity(), map)).enqueue(new CustomCallBack<BaseCallModel<GatewayListBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<GatewayListBean>> response) {
                BaseCallModel<GatewayListBean> baseCallModel = response.body();
                if (baseCallModel.getErrcode() == 0) {
                    mList.clear();
                    GatewayListBean bean = new GatewayListBean();
                    bean.setId("-1");
                    bean.setName("全部");
                    bean.setSerial_no("");
                    mList.add(bean);
                    List<GatewayListBean> list = baseCallModel.getData();
                    mList.addAll(list);
                }
            }

            @Override
            public void onFail(String callRetMsg) {
                super.onFail(callRetMsg);
            }
        });
    }

    /**
     * Created in bindView and used again in onDestroyView, so each view's registration is undone
     * when that view is destroyed.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration that bindView makes for each new view.
        broadcastManager.unregisterReceiver(mReceiver);
    }

    @OnClick({R.id.btn_right, R.id.btn_share_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // The popup gets mList as it stands at click time and reports the chosen value
                // through getDtata, which is sent as a USERSELECTGATEWAY broadcast with the extra
                // "macid".
                popMessageShare = new PopMessageShare(getActivity(), new DiaNameCallk() {
                    @Override
                    public void getDtata(String data) {
                        Intent intent = new Intent(Constants.USERSELECTGATEWAY);
                        intent.putExtra("macid", data);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                }, mList);
                popMessageShare.setOutsideTouchable(false);
                popMessageShare.setFocusable(true);
                // The popup is shown directly below the clicked button with no offset.
                popMessageShare.showAsDropDown(view, 0, 0);
                popMessageShare.update();
                break;
            case R.id.btn_share_wx:
                // Carries no extras; acting on the share is left to whichever receiver listens for
                // SHAREINFO.
                Intent intent = new Intent(Constants.SHAREINFO);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                break;
        }
    }
}
