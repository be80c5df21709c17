/*
 * Adds a circuit-breaker device by QR code or, through AddSwitchOtherActivity, by typed ID. Once
 * camera permission is held, the scan button opens NewSecondActivity for a result.
 * onActivityResult passes the scanned text to addDevice, which asks the Tuya SDK to parse it and
 * hands the extracted id to configNet. configNet binds the device to the home stored under
 * Constants.HOMEID. On success it opens BindActivity with the new devId, type "7" and the scanned
 * id as serial_number.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.TimeZoneUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AddSwitchActivity extends BaseActivity {

    @BindView(R.id.btn_other)
    TextView btnOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        setTitle("添加智能断路器设备");
        // The shared activity_add_device layout is relabelled here; btn_other opens the
        // manual-entry screen.
        btnOther.setText("手动添加");
    }


    @OnClick({R.id.btn_scan, R.id.btn_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                // Without camera permission this call only requests it, with request code 101, and
                // does not open the scanner.
                if (EasyPermissions.hasPermissions(mCurrentActivity, Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(mCurrentActivity, NewSecondActivity.class), REQUEST_CODE);
                } else {
                    EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
                }
                break;
            case R.id.btn_other:
                openActivity(AddSwitchOtherActivity.class);
                break;
        }
    }

    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * 0x0011 is 17. The same value opens the scanner and matches its reply in onActivityResult.
     */
    public static int REQUEST_CODE = 0x0011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: the scan outcome comes only from result_type in the extras.
        // Other request codes and a null Intent are ignored.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // getInt gives 0 when result_type is absent, so such a reply matches neither branch
            // and nothing happens.
            if (bundle.getInt("result_type") == 1) {      //二维码识别成功
                String result = bundle.getString("result_string");
                Log.e("扫描结果", "扫描结果: " + result);
                addDevice(result);
            } else if (bundle.getInt("result_type") == 2) {   //二维码识别失败
                toastS("解析二维码失败");
            }
        }
    }

    /**
     * Asks the cloud to parse the QR text. Binding goes ahead only if the reply has a non-empty
     * actionData JSON with an id. A reply without actionData is only logged; one whose JSON
     * cannot be read, or has no id, tells the user the code could not be parsed.
     */
    private void addDevice(String string) {
        Map<String, Object> postData = new HashMap<>();
        postData.put("code", string);
        // Sent without a session as API version 4.0. The reply arrives as the raw JSON string that
        // onSuccess parses.
        TuyaHomeSdk.getRequestInstance().requestWithApiNameWithoutSession("tuya.m.qrcode.parse", "4.0", postData, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.e("扫描智能断路器设备二维码后返参", "uuid = " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String actionData = object.optString("actionData", null);
                    if (!TextUtils.isEmpty(actionData)){
                        JSONObject actionObject = new JSONObject(actionData);
                        // getString throws if id is missing. The catch below tells the user the code
                        // could not be parsed.
                        String uuid = actionObject.getString("id");
                        Logger.e("智能断路器设备二维码上的uuid", "id = " + uuid);
                        configNet(uuid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastS("解析二维码失败");
                }
            }

            // Request errors are only logged; the user sees no message.
            @Override
            public void onError(String errorCode, String errorMessage) {
                Logger.e("扫描智能断路器设备二维码后返参失败回调", "errorCode = " + errorCode + " errorMessage = " + errorMessage);
            }
        });
    }

    /**
     * Binds the device id as hid, together with the phone's default time zone formatted by
     * TimeZoneUtils and the home id read from preferences as gid. Failure toasts the server's
     * error message. Success reads devId from the raw reply and moves to BindActivity.
     */
    private void configNet(String uuid) {
        String timeZone = TimeZoneUtils.getTimezoneGCMById(TimeZone.getDefault().getID());
        Logger.e("当前手机时区", "timeZone = " + timeZone);
        TuyaApiParams apiParams = new ApiParams("tuya.m.nb.device.user.bind", "1.0", "86");
        apiParams.putPostData("hid", uuid);//设备uuid
        apiParams.putPostData("timeZone", timeZone);//timezone
        apiParams.setGid(PreferenceUtils.getLong(Constants.HOMEID));//家庭ID
        new Business().asyncRequest(apiParams, String.class, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s2) {
                Logger.e("智能断路器设备配网失败提示", "businessResponse = " + businessResponse.getErrorMsg() + " s = " + s + " s2 = " + s2);
                toastS(businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s2) {
                Logger.e("智能断路器设备配网成功返参", "businessResponse = " + businessResponse + " s = " + s + " s2 = " + s2);
                try {
                    JSONObject object = new JSONObject(s);
                    // getString throws if devId is missing, and the catch only prints the trace,
                    // so the user stays here with no message.
                    String id = object.getString("devId");
                    Logger.e("智能断路器设备id", "devId = " + id);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("type", "7");
                    // uuid is the id parsed from the QR code, captured by this callback.
                    bundle.putString("serial_number",uuid);
                    openActivityAndCloseThis(BindActivity.class, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
