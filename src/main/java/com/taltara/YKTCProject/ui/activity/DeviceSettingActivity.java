/*
 * Shows a settings screen for one sub-device, identified by the "id" intent extra, and reveals
 * extra rows depending on the "type" extra. It reloads the device name and group name from the
 * server every time the screen resumes. Taps on rows all go through onViewClicked, which puts the
 * device id (or the camera uid) into a Bundle and opens the matching screen. The delete row asks
 * for confirmation in a popup first, then calls the delete endpoint. On success it sends the
 * Constants.UPDATEDEVICDE local broadcast and closes the screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.DeviceGroupInfoBean;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class DeviceSettingActivity extends BaseActivity {

    @BindView(R.id.tv_gateway_name)
    TextView tvGatewayName;

    /**
     * Sub-device id from the "id" extra; it goes into every request and every child screen except
     * camera history, which uses cameraUid instead.
     */
    private String deviceId;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    /**
     * Shared by all click branches; each branch assigns a new Bundle before filling it, so no keys
     * leak from one navigation to the next.
     */
    Bundle bundle;
    @BindView(R.id.tv_device_group_name)
    TextView tvDeviceGroupName;
    /**
     * Set only by a successful getData response; if the rename row is tapped before one arrives,
     * the rename screen gets a null "oldname".
     */
    private String deviceName;
    private String groupName;
    @BindView(R.id.btn_device_share)
    LinearLayout btnDeviceShare;
    @BindView(R.id.btn_simulate)
    LinearLayout btnSimulate;
    /**
     * Type code from the intent; it controls row visibility in initView and which screen the
     * simulate row opens.
     */
    private String type;
    private String cameraUid;
    @BindView(R.id.btn_camera_history)
    LinearLayout btnCameraHistory;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.btn_journal)
    LinearLayout btnJournal;
    @BindView(R.id.view_zero)
    View viewZero;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        // Binding must run before initView, because initView changes the visibility of bound rows
        // that would otherwise still be null.
        ButterKnife.bind(this);
        setTitle("设置");
        initView();
    }

    private void initView() {
        // Without an intent these three fields stay null; the checks below compare literals with
        // equals, so a null type matches nothing and only the default rows stay visible.
        if(getIntent() != null){
            deviceId = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            cameraUid = getIntent().getStringExtra("cameraUid");
        }
        Log.e("dfadfdddd","type = "+type);
        // Worked example: type "10" passes both this check and the next, so the share and simulate
        // rows both appear; type "4" shows only simulate, and "9" shows only share.
        if("9".equals(type) || "10".equals(type) || "11".equals(type) || "12".equals(type)){
            btnDeviceShare.setVisibility(View.VISIBLE);
            viewOne.setVisibility(View.VISIBLE);
        }
        if("4".equals(type) || "10".equals(type) || "7".equals(type) || "12".equals(type)){
            btnSimulate.setVisibility(View.VISIBLE);
            viewTwo.setVisibility(View.VISIBLE);
        }
        // Type "9" is a camera: swap the journal entry for the camera history entry
        if("9".equals(type)){
            btnJournal.setVisibility(View.GONE);
            viewZero.setVisibility(View.GONE);
            btnCameraHistory.setVisibility(View.VISIBLE);
            viewThree.setVisibility(View.VISIBLE);
            tvDelete.setText("删除摄像头");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate means names changed on the rename or group
        // screens are shown again when the user comes back.
        getData();
    }

    private void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", deviceId);
        // The fixed "1" here is the same value the group selection screen receives under "type".
        paramsMap.put("type", "1");
        // The parameters pass through RequestSigner.getParamsMap before the call is queued; the
        // callback runs later and writes into the fields and views.
        HttpUtil.getBeforService().getSubDeviceGroupInfo(RequestSigner.getParamsMap(this, paramsMap)).enqueue(new CustomCallBack<DeviceGroupInfoBean>() {
            @Override
            public void onSuccess(Response<DeviceGroupInfoBean> response) {
                DeviceGroupInfoBean body = response.body();
                // Only errcode 0 updates the names; any other code leaves the text from the
                // previous load.
                if(body.getErrcode() == 0){
                    DeviceGroupInfoBean.DataBean data = body.getData();
                    deviceName = data.getName();
                    groupName = data.getGroup_name();

                    tvGatewayName.setText(deviceName);
                    tvDeviceGroupName.setText(groupName);
                }
            }

            @Override
            public void onFail(String err) {
                // Failures go to CustomCallBack's default handling only, so both text views keep
                // their old values.
                super.onFail(err);
            }
        });
    }

    /**
     * One handler serves seven rows; the binding class forwards each row's debounced click here,
     * and the view id selects the branch.
     */
    @OnClick({R.id.btn_device_name, R.id.btn_device_group_name, R.id.btn_device_share, R.id.btn_delete_device,R.id.btn_simulate,R.id.btn_camera_history,R.id.btn_journal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_device_name:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                bundle.putString("title", "设备名称");
                bundle.putString("hint", "请输入设备名称");
                bundle.putString("oldname", deviceName);
                openActivity(DeviceSetNameActivity.class, bundle);
                break;
            case R.id.btn_device_group_name:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                bundle.putString("type", "1");
                openActivity(SelectGroupActivity.class, bundle);
                break;
            case R.id.btn_device_share:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                openActivity(ShareGatewayActivity.class, bundle);
                break;
            case R.id.btn_camera_history:
                bundle = new Bundle();
                // Camera history is keyed by cameraUid from the intent, not by deviceId.
                bundle.putString("id", cameraUid);
                openActivity(CameraHistoryActivity.class, bundle);
                break;
            case R.id.btn_delete_device:
                // The popup is anchored on tvDelete. del runs only from the Success callback; Fail
                // does nothing, so dismissing the popup leaves the device in place.
                PopupUtil.getInstance().showPopWindow(mCurrentActivity, tvDelete, R.string.dialog_title, R.string.dialog_content, 0, 0, new IClick() {
                    @Override
                    public void Success() {
                        del();
                    }

                    @Override
                    public void Fail() {

                    }
                });
                break;
            case R.id.btn_simulate:
                // Worked example: type "4" or "10" opens SimulateActivity with type "06". The
                // other types that show this row, "7" and "12", open ElectricalFireActivity with
                // just the id.
                if(!"4".equals(type) && !"10".equals(type)){
                    bundle = new Bundle();
                    bundle.putString("id",deviceId);
                    openActivity(ElectricalFireActivity.class,bundle);
                }else {
                    bundle = new Bundle();
                    bundle.putString("id",deviceId);
                    bundle.putString("type","06");
                    openActivity(SimulateActivity.class,bundle);
                }
                break;
            case R.id.btn_journal:
                bundle = new Bundle();
                bundle.putString("id",deviceId);
                openActivity(DeviceJournalActivity.class,bundle);
                break;
        }
    }

    private void del() {
        Map<String, String> paramsMap = new HashMap<>();
        // The delete endpoint takes the id under "sub_device_id" rather than "id".
        paramsMap.put("sub_device_id", deviceId);
        HttpUtil.getBeforService().delSubDevice(RequestSigner.getParamsMap(mCurrentActivity, paramsMap)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel body = response.body();
                if(body.getErrcode() == 0){
                    // The broadcast goes out before finish, while mCurrentActivity is still a
                    // usable context.
                    Intent intent = new Intent(Constants.UPDATEDEVICDE);
                    LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                    finish();
                }
                // The server's errmsg is toasted whatever the errcode, so a successful delete also
                // shows a message.
                ToastUtil.showMessage(body.getErrmsg());
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
            }
        });
    }
}
