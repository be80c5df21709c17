/*
 * Edits an existing group whose id arrives as the "id" intent extra. It loads the group's name,
 * device count and sub-devices into the form and a vertical GroupSetAdapter list. The right-hand
 * "保存" action checks the name and id, then sends the id, the trimmed name and the adapter's
 * selected items as a JSON string. It closes on errcode 0. A missing id produces a toast at load
 * time and blocks saving.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GroupSetAdapter;
import com.taltara.YKTCProject.bean.GroupSetBean;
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

public class GroupSettingActivity extends BaseActivity {
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;

    private LinearLayoutManager linearLayoutManager;
    private List<GroupSetBean.DataBean.SubDeviceBean> mList;
    private GroupSetAdapter mAdapter;

    /**
     * Null or empty when the activity is started without the "id" extra; both getData and
     * onRightListener check it before any request is sent.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);

        setTitle("分组设置");
        setRightText("保存");
        groupId=getIntent().getStringExtra("id");
        bindView();
    }

    private void bindView() {
        mList = new ArrayList<>();
        rvGroup.addItemDecoration(new SpacesItemDecoration(30,false));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroup.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupSetAdapter(R.layout.item_group_set,mList);
        rvGroup.setAdapter(mAdapter);

        getData(groupId);
    }

    private void getData(String id) {
        // The progress indicator is shown before the id check, so every path hides it again: both
        // callbacks and the empty-id branch.
        showProgress(true);
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)){
            map.put("id",id);
            Call<GroupSetBean> call = HttpUtil.getBeforService()
                .groupSet(RequestSigner.getParamsMap(mCurrentActivity,map));
            call.enqueue(new CustomCallBack<GroupSetBean>() {

                @Override
                public void onSuccess(Response<GroupSetBean> response) {
                    showProgress(false);
                    final GroupSetBean baseCallModel = response.body();
                    if (baseCallModel.getErrcode()==0){
                        etGroupName.setText(baseCallModel.getData().getGroup_name());
                        // The count comes from the server's device_count field, not from the list
                        // size, so a response with device_count 3 shows "已添加3台设备" however many
                        // sub-devices are listed.
                        tvNumber.setText("已添加"+baseCallModel.getData().getDevice_count()+"台设备");
                        List<GroupSetBean.DataBean.SubDeviceBean> dataBeans = baseCallModel.getData().getSub_device();
                        // Rows are appended without clearing the list; this is correct only
                        // because getData runs once, from bindView, when the list is still empty.
                        mList.addAll(dataBeans);
                        mAdapter.setNewData(mList);
                    }else {
                        // Unlike the add screen's device load, a non-zero errcode here shows the
                        // server's message.
                        ToastUtil.showMessage(baseCallModel.getErrmsg());
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    showProgress(false);
                }
            });
        }else {
            showProgress(false);
            toastS("分组ID不能为空");
        }

    }

    @Override
    public void onRightListener() {
        super.onRightListener();

        if (TextUtils.isEmpty(etGroupName.getText().toString())){
            ToastUtil.showMessage("请输入分组名称");
            return;
        }
        // This guard repeats the load-time id check, so a screen opened without an id can never
        // save.
        if (TextUtils.isEmpty(groupId)){
            ToastUtil.showMessage("缺少分组ID");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id",groupId);
        map.put("group_name",etGroupName.getText().toString().trim());
        // Unlike the add screen, an empty selection is not rejected here; whatever the adapter
        // reports as selected, even nothing, is serialized and sent.
        map.put("sub_device_ids", Utils.listToJsonString(mAdapter.getSelectedItems()));
        Call<BaseCallModel> call = HttpUtil.getBeforService()
                .groupEdit(RequestSigner.getParamsMap(mCurrentActivity,map));
        call.enqueue(new CustomCallBack<BaseCallModel>() {

            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                final BaseCallModel baseCallModel = response.body();
                // The server message is always shown, and the screen closes only on errcode 0,
                // which leads GroupManagerActivity to refresh in onResume.
                toastS(baseCallModel.getErrmsg());
                if (baseCallModel.getErrcode()==0){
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
