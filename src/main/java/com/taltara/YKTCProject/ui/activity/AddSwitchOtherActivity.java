/*
 * Lets the user type a device ID instead of scanning, reusing the activity_change_name layout.
 * btn_del clears the field. btn_ok rejects empty text and passes the text to configNet, which
 * sends the same home-bind request as AddSwitchActivity.configNet. On success it opens
 * BindActivity with the returned devId, type "7" and the typed ID as serial_number.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.TimeZoneUtils;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSwitchOtherActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        setTitle("手动添加");
        etName.setHint("请输入设备ID");
    }

    @OnClick({R.id.btn_del, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                etName.setText("");
                break;
            case R.id.btn_ok:
                // Only truly empty text is rejected. The text is not trimmed, so spaces reach the
                // bind request as part of the ID.
                if (TextUtils.isEmpty(etName.getText().toString())){
                    toastS("设备ID不能为空");
                    return;
                }
                configNet(etName.getText().toString());
                break;
        }
    }

    /**
     * The time zone comes from the phone's default zone via TimeZoneUtils, and the home id comes
     * from preferences under Constants.HOMEID. The server's error message is toasted on failure.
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
                    // If devId is missing, getString throws and the catch only prints it, leaving
                    // the user on this screen without feedback.
                    String id = object.getString("devId");
                    Logger.e("智能断路器设备id", "devId = " + id);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("type", "7");
                    // serial_number is the ID exactly as typed, captured from the parameter.
                    bundle.putString("serial_number",uuid);
                    openActivityAndCloseThis(BindActivity.class, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
