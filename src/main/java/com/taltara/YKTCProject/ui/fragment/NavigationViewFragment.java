/*
 * Drives a navigation panel that shows the signed-in user's avatar and nickname above a list of
 * groups, with buttons for all devices, profile, group settings and logout. Each time the fragment
 * resumes, it fetches the user info and the group list through signed requests. The views are
 * refreshed only when the server answers with errcode 0. Tapping a group stores its id in the
 * static Constants.GROUPID and sends a local broadcast; the all-devices button also sends a local
 * broadcast, and the profile and settings buttons open activities. Logout asks for confirmation in
 * a popup, then calls the logout endpoint and, on success, ends the app session and returns to the
 * login screen.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.image.CircleImageView;
import com.norbenix.util.net.BaseCallModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GroupAllAdapter;
import com.taltara.YKTCProject.bean.GetUserInfoBean;
import com.taltara.YKTCProject.bean.GroupAllBean;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.receiver.MyMqttService;
import com.taltara.YKTCProject.ui.activity.GroupManagerActivity;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.ui.activity.MyInfoActivity;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Response;

public class NavigationViewFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_head_name)
    TextView tvHeadName;
    @BindView(R.id.rv_navigation)
    RecyclerView rvNavigation;
    @BindView(R.id.ll_menu_content)
    LinearLayout llMenuContent;
    /**
     * Backing list shared with mAdapter and the item click handler; getGroup clears and refills it
     * in place, so all three always see the same rows.
     */
    private List<GroupAllBean> mList;
    private GroupAllAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Must run after ButterKnife.bind because it uses rvNavigation; the list starts empty and is
     * filled later by getGroup.
     */
    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new GroupAllAdapter(R.layout.item_group_all, mList);
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls by
        // itself.
        linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvNavigation.setLayoutManager(linearLayoutManager);
        rvNavigation.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id goes into the shared static field before the broadcast is sent, and the
                // Intent carries no extras; the chosen id is held only in that field.
                Constants.GROUPID = mList.get(position).getId();
                Intent intent = new Intent(Constants.GROUP);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so coming back from MyInfoActivity or
        // GroupManagerActivity reloads the header and the groups.
        getUserInfo();
        getGroup();
    }

    private void getUserInfo() {
        // With an empty map, the body holds only the common signed fields plus the stored uid,
        // token and admin_uid.
        RequestBody requestBodyObj = RequestSigner.getParamsMap(getContext(), MapUtils.newHashMap());
        HttpUtil.getBeforService().getUserInfo(requestBodyObj).enqueue(new CustomCallBack<GetUserInfoBean>() {
            @Override
            public void onSuccess(Response<GetUserInfoBean> response) {
                GetUserInfoBean bean = response.body();
                // Only errcode 0 updates the header; any other code leaves the avatar and name as
                // they were.
                if (bean.getErrcode() == 0) {
                    GetUserInfoBean.DataBean dataBean = bean.getData();
                    //加载头像
                    if (!TextUtils.isEmpty(dataBean.getImage())) {
                        if (!TextUtils.isEmpty(dataBean.getImage())) {
                            // The avatar is loaded only for a non-empty image URL; otherwise
                            // ivHead keeps whatever it showed before.
                            Glide.with(getContext()).load(dataBean.getImage()).into(ivHead);
                        }
                    }
                    tvHeadName.setText(dataBean.getNickname());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);

            }
        });
    }

    private void getGroup() {
        RequestBody requestBodyObj = RequestSigner.getParamsMap(getContext(), MapUtils.newHashMap());
        HttpUtil.getBeforService().all(requestBodyObj).enqueue(new CustomCallBack<BaseCallModel<GroupAllBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<GroupAllBean>> response) {
                BaseCallModel<GroupAllBean> bean = response.body();
                if (bean.getErrcode() == 0) {
                    // Clearing before addAll replaces the groups instead of appending, so repeated
                    // resumes do not duplicate rows.
                    mList.clear();
                    List<GroupAllBean> dataBean = bean.getData();
                    mList.addAll(dataBean);
                    mAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);

            }
        });

    }

    /**
     * One handler serves four buttons, switched on the clicked view's id; clicks reach it through
     * the listeners set up in the binding class.
     */
    @OnClick({R.id.btn_setting, R.id.btn_out, R.id.btn_head, R.id.btn_all_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all_device:
                Intent intent = new Intent(Constants.ALLDEVICE);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                break;
            case R.id.btn_head:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(getActivity(), GroupManagerActivity.class));
                break;
            case R.id.btn_out:
                // The confirmation popup is anchored to ivHead; only its Success callback logs
                // out, and Fail does nothing.
                PopupUtil.getInstance().showPopWindow(getActivity(), ivHead, R.string.dialog_out, 0, 0, 0, new IClick() {
                    @Override
                    public void Success() {
                        quit();
                    }

                    @Override
                    public void Fail() {

                    }
                });
                break;
        }
    }

    /**
     * Sends the stored TOKEN as device_token along with the signed common fields; the progress
     * indicator shown here is hidden again in both onSuccess and onFail.
     */
    private void quit() {
        Map<String, String> map = new HashMap<>();
        map.put("device_token", PreferenceUtils.getString(Constants.TOKEN));
        showProgress(true);
        RequestBody requestBodyObj = RequestSigner.getParamsMap(getContext(), map);
        HttpUtil.getBeforService().logout(requestBodyObj).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                showProgress(false);
                BaseCallModel bean = response.body();
                if (bean.getErrcode() == 0) {
                    // On success, the app session is closed, the SDK is destroyed, the login
                    // screen is started and the MQTT service is stopped, in that order.
                    MyApplication.getInstance().exitApp();
                    TuyaHomeSdk.onDestroy();  //退出登录时注销SDK
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ServiceUtils.stopService(new Intent(getActivity(), MyMqttService.class));
                }
                // The server's message is shown whether or not errcode was 0.
                toastS(bean.getErrmsg());

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showProgress(false);
            }
        });
    }
}
