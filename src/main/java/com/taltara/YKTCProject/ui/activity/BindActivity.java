/*
 * Names a newly found device and registers it with the server. The launching intent supplies the
 * host type, device id, password, network name and an optional serial number and validation code.
 * For type 2 the network name and password are also uploaded as soon as the screen opens. Pressing
 * OK builds the bind request from these values and the typed name. On success it broadcasts
 * refresh events, opens SelectGroupActivity with the new device id and finishes. The clear button
 * only empties the name field.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.BindBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class BindActivity extends BaseActivity {


  private static final String TAG = "BindActivity";
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.btn_ok)
  TextView btnOk;

  private String deviceId;
  private String macId;
  private String type;
  private String password;
  private String wifiName;
  private String  serial_number;
  private String validateCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reuses the change-name layout, which initView then retitles and re-hints.
    setContentView(R.layout.activity_change_name);
    ButterKnife.bind(this);
    setTitle("设备名称");
    initView();
  }

  private void initView() {
    etName.setHint("请输入设备名称");
    btnOk.setText("确定(请确保wifi连接正常)");
    if (getIntent() != null) {
      type = getIntent().getStringExtra("type");
      deviceId = getIntent().getStringExtra("id");
      password = getIntent().getStringExtra("password");
      wifiName = getIntent().getStringExtra("name");
      serial_number = getIntent().getStringExtra("serial_number");
      validateCode = getIntent().getStringExtra("validateCode");
    }
    // Only type 2 uploads the ssid and password here. The response is ignored, and failures go to
    // the base callback.
    if(type.equals("2")){
      Map<String, String> stringHashMap = new HashMap<>();
      stringHashMap.put("ssid",wifiName);
      stringHashMap.put("password",password);
      HttpUtil.getBeforService().upWiFiList(RequestSigner.getParamsMap(mCurrentActivity,stringHashMap))
              .enqueue(new CustomCallBack<AllGroupDeviceBean>() {
                @Override
                public void onFail(String msg) {
                  super.onFail(msg);
                }

                @Override
                public void onSuccess(Response<AllGroupDeviceBean> response) {

                }
              });
    }

  }

  @OnClick({R.id.btn_del, R.id.btn_ok})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_del:
        etName.setText("");
        break;
      case R.id.btn_ok:
        bind();
        break;
    }
  }

  private void bind() {
    Map<String, String> stringHashMap = new HashMap<>();
    stringHashMap.put("host_type", type);
    stringHashMap.put("serial_no", deviceId);
    stringHashMap.put("name", etName.getText().toString());
    // Type 2 also sends dev_type 1.
    if ("2".equals(type)) {
      stringHashMap.put("dev_type", "1");
    }
    // Optional fields are added only when non-empty. serial_number is sent only for type 7 and
    // validateCode only for type 36.
    if (!TextUtils.isEmpty(password)) {
      stringHashMap.put("password", password);
    }
    if ("7".equals(type) && !TextUtils.isEmpty(serial_number)) {
      stringHashMap.put("serial_number", serial_number);
    }
    if ("36".equals(type)&&!TextUtils.isEmpty(validateCode)){
      stringHashMap.put("validateCode",validateCode);
    }
    // Keep credentials out of the log
    Map<String, String> logMap = new HashMap<>(stringHashMap);
    // Removing keys from the copy leaves both values in the request map.
    logMap.remove("password");
    logMap.remove("validateCode");
    Log.e(TAG, "设备绑定传参: " + logMap.toString());
    HttpUtil.getBeforService().bind(RequestSigner.getParamsMap(mCurrentActivity, stringHashMap))
            .enqueue(new CustomCallBack<BindBean>() {
      @Override
      public void onSuccess(Response<BindBean> response) {
        BindBean body = response.body();
        toastS(body.getErrmsg());
        if (body.getErrcode() == 0) {
          // The server's device_id, not the id from the intent, is what SelectGroupActivity
          // receives.
          macId = body.getData().getDevice_id();
          Intent intent;
          Bundle bundle = new Bundle();
          // Types 3 to 6 pass type 1 and send no gateway broadcast. Every other type sends
          // GATEWAYADD first and passes type 2.
          if ("3".equals(type) || "4".equals(type) || "5".equals(type) || "6".equals(type)) {
            bundle.putString("type", "1");
          } else {
            intent = new Intent(Constants.GATEWAYADD);
            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
            bundle.putString("type", "2");
          }
          // UPDATEDEVICDE is sent on every successful bind, after GATEWAYADD when that one is
          // sent.
          intent = new Intent(Constants.UPDATEDEVICDE);
          LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
          bundle.putString("id", macId);
          openActivity(SelectGroupActivity.class, bundle);
          // Finishes so that going back from group selection skips this screen.
          finish();
        }
      }
    });
  }
}
