/*
 * Lets the user create a new device group on a screen that shares its layout with the group
 * settings screen. On creation it fetches the sub-devices that are not yet in any group and shows
 * them in a vertical list through GroupAddAdapter. Tapping the right-hand "保存" action checks that
 * a name was typed and at least one device was selected. It then sends the trimmed name and the
 * selected items as a JSON string, and closes the screen when the server answers errcode 0.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.MapUtils;
import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GroupAddAdapter;
import com.taltara.YKTCProject.bean.GroupAddBean;
import com.taltara.YKTCProject.bean.SubDeviceNotInGroupBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @ClassName GroupAddActivity
 * @Description 添加分组
 */
public class GroupAddActivity extends BaseActivity {
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter in bindView, and the success callback clears
     * and refills it in place before calling setNewData, so this field and the adapter keep
     * pointing at one list.
     */
    private List<SubDeviceNotInGroupBean> mList;
    private GroupAddAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);

        setTitle("添加分组");
        setRightText("保存");
        bindView();
    }

    private void bindView() {
        mList = new ArrayList<>();
        rvGroup.addItemDecoration(new SpacesItemDecoration(30,false));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroup.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupAddAdapter(R.layout.item_group_set,mList);
        rvGroup.setAdapter(mAdapter);

        // The request has no parameters of its own; the empty map still goes through
        // RequestSigner.getParamsMap with the activity before the call is built.
        Map<String, String> map = MapUtils.newHashMap();
        Call<BaseCallModel<SubDeviceNotInGroupBean>> call = HttpUtil.getBeforService()
                .subDeviceNotInGroup(RequestSigner.getParamsMap(mCurrentActivity,map));
        call.enqueue(new CustomCallBack<BaseCallModel<SubDeviceNotInGroupBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<SubDeviceNotInGroupBean>> response) {
                final BaseCallModel<SubDeviceNotInGroupBean> baseCallModel = response.body();
                // Only errcode 0 replaces the list contents; any other code leaves the list as it
                // was and shows no message.
                if (baseCallModel.getErrcode()==0){
                    mList.clear();
                    List<SubDeviceNotInGroupBean> dataBeans = baseCallModel.getData();
                    mList.addAll(dataBeans);
                    mAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @Override
    public void onRightListener() {
        super.onRightListener();

        // The check runs on the untrimmed text, so a name of only spaces passes here; it is
        // trimmed before sending, so "  " is sent as "".
        if (TextUtils.isEmpty(etGroupName.getText().toString())){
            ToastUtil.showMessage("请输入分组名称");
            return;
        }

        if (mAdapter.getSelectedItems().size()==0){
            ToastUtil.showMessage("请选择设备");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("group_name",etGroupName.getText().toString().trim());
        // All selected items are serialized into one JSON string by Utils.listToJsonString and
        // sent as a single form value.
        map.put("sub_device_ids", Utils.listToJsonString(mAdapter.getSelectedItems()));
        Log.e("添加分组",map.toString());
        Call<GroupAddBean> call = HttpUtil.getBeforService()
                .groupAdd(RequestSigner.getParamsMap(mCurrentActivity,map));
        call.enqueue(new CustomCallBack<GroupAddBean>() {
            @Override
            public void onSuccess(Response<GroupAddBean> response) {
                final GroupAddBean groupAddBean= response.body();
                // The server message is shown whatever the result, but only errcode 0 closes the
                // screen. On return, GroupManagerActivity reloads its list in onResume.
                toastS(groupAddBean.getErrmsg());
                if (groupAddBean.getErrcode()==0){
                    Log.e("dfaddddd","dddddddddd");
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
}
