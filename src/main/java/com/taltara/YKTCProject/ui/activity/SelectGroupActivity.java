/*
 * Moves a sub-device into a group chosen from a row of tags. initView reads the device id and type
 * extras, requests all groups and tracks which group is selected. The add button asks for a name,
 * creates that group and reloads the tags. Next sends the device as a JSON string with the new
 * group id, broadcasts refresh intents, and closes. groupId is the state shared by the tag
 * listener and Next, and mList must match the tag positions because the listener indexes into it.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GroupAddBean;
import com.taltara.YKTCProject.bean.GroupAllBean;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.view.InputDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * @Description 选择分组
 */
public class SelectGroupActivity extends BaseActivity {
    @BindView(R.id.tag_flow) TagFlowLayout tagFlow;

    /**
     * The "id" extra; it goes into the JSON sent as sub_device_id.
     */
    private String deviceId;
    private String type;
    private String groupId;//分组ID
    /**
     * Tag positions match this list because each load builds a new adapter over it.
     */
    private List<GroupAllBean> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        ButterKnife.bind(this);
        setTitle("选择分组");
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
        }
        mList = new ArrayList<>();
        // The request is asynchronous, so the listener below is in place before any tags exist.
        getData();

        tagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set holds the positions of the selected tags. The loop leaves groupId as the
                // id at the last position it visits, so with one tag selected it is that tag's
                // group. An empty set clears groupId, so Next will refuse.
                Iterator<Integer> i = selectPosSet.iterator();
                if (selectPosSet.size() == 0) {
                    groupId = "";
                }
                while (i.hasNext()) {
                    groupId = mList.get(i.next()).getId();
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        HttpUtil.getBeforService().all(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel<GroupAllBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<GroupAllBean>> response) {
                BaseCallModel<GroupAllBean> body = response.body();
                if (body.getErrcode() == 0) {
                    // Clearing, refilling and then setting a new adapter keeps tag positions in
                    // line with mList; groupId is not touched here, so a chosen id survives a
                    // reload.
                    mList.clear();
                    List<GroupAllBean> data = body.getData();
                    mList.addAll(data);
                    tagFlow.setAdapter(new TagAdapter<GroupAllBean>(mList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GroupAllBean groupAllBean) {
                            // Inflated without a parent; the cast requires the root of
                            // item_select_group to be a TextView.
                            TextView tv = (TextView) LinearLayout.inflate(mCurrentActivity,
                                    R.layout.item_select_group, null);
                            tv.setText(groupAllBean.getGroup_name());
                            return tv;
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }


    @OnClick({ R.id.btn_add_group, R.id.btn_next }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_group:
                //添加分组
                new InputDialog(mCurrentActivity, new DiaNameCallk() {
                    @Override
                    public void getDtata(String edText) {
                        // An empty name closes the flow without sending a request.
                        if (TextUtils.isEmpty(edText)) return;
                        Map<String, String> map = new HashMap<>();
                        map.put("group_name", edText);
                        HttpUtil.getBeforService()
                                .groupAdd(RequestSigner.getParamsMap(mCurrentActivity, map))
                                .enqueue(new CustomCallBack<GroupAddBean>() {
                                    @Override
                                    public void onSuccess(Response<GroupAddBean> response) {
                                        GroupAddBean body = response.body();
                                        // The server's message is shown whatever the code; only
                                        // errcode 0 reloads the tags so the new group appears.
                                        toastS(body.getErrmsg());
                                        if (body.getErrcode() == 0) {
                                            getData();
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        super.onFail(msg);
                                    }
                                });
                    }
                }, "请输入分组名称", "输入分组名称");


                break;

            case R.id.btn_next:

                // Next needs a selected group id before it sends anything.
                if (TextUtils.isEmpty(groupId)) {
                    toastS("请添加分组");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                JSONObject json = new JSONObject();
                try {
                    // put with a literal key and a String value does not throw here; the catch
                    // only satisfies the checked exception.
                    json.put("id", deviceId);
                    json.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For deviceId "12" and type "2" this sends {"id":"12","type":"2"}, with the
                // selected group id as new_gid.
                map.put("sub_device_id", json.toString());
                map.put("new_gid", groupId);
                HttpUtil.getBeforService()
                        .changeGroup(RequestSigner.getParamsMap(mCurrentActivity, map))
                        .enqueue(new CustomCallBack<BaseCallModel>() {
                            @Override
                            public void onSuccess(Response<BaseCallModel> response) {
                                BaseCallModel body = response.body();
                                toastS(body.getErrmsg());
                                // Only errcode 0 closes the screen; otherwise the server's message
                                // is shown and the user can try again.
                                if (body.getErrcode() == 0) {
                                    // Type "2" also sends GATEWAYADD before the device-update
                                    // broadcast; every other type sends only UPDATEDEVICDE.
                                    if ("2".equals(type)) {
                                        //发送网关刷新
                                        Intent intent =  new Intent(Constants.GATEWAYADD) ;
                                        LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                                    }
                                    Intent intent =  new Intent(Constants.UPDATEDEVICDE) ;
                                    LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                                    MyApplication.getInstance().exitMainApp();
                                    finish();
                                }

                            }
                        });
                break;
            default:
                break;
        }
    }
}
