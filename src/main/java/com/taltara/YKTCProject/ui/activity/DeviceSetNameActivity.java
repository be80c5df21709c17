/*
 * Renames a gateway or a sub-device using a name typed by the user. onCreate reads the id, title,
 * hint, the mode flags and an optional old name from the intent, then fills in the screen. The OK
 * button checks that the name is not empty and sends it to gatewayRename or to rename, depending
 * on isGateway. On errcode 0 it sends a local broadcast so other screens can update, and then
 * finishes. When a sub-device is being added, it also opens SelectGroupActivity before finishing.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class DeviceSetNameActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    private String title;
    /**
     * Both flags come from intent extras that default to false, so a missing extra means a
     * sub-device rename with no group step after it.
     */
    private Boolean isGateway = false;
    private Boolean isAdd = false;
    /**
     * The hint is used both as the field's placeholder and as the toast shown when the name is
     * empty.
     */
    private String hint;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        isGateway = getIntent().getBooleanExtra("isGateway", false);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        setTitle(title);
        etName.setHint(hint);
        // The field is pre-filled only when an "oldname" extra is present; otherwise the hint
        // shows.
        if (getIntent().getStringExtra("oldname") != null) {
            etName.setText(getIntent().getStringExtra("oldname"));
        }
        App.getInstance().check();
    }

    /**
     * Both buttons share this handler and are told apart by view ID.
     */
    @OnClick({R.id.btn_ok, R.id.btn_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // An empty name sends no request and only shows the hint as a toast; whitespace
                // counts as a name, because the text is not trimmed.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toastS(hint);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", etName.getText().toString());
                    if (isGateway) { //网关改名
                        // The server expects the id under a different key for each kind: device_id
                        // for a gateway and sub_device_id for a sub-device.
                        map.put("device_id", deviceId);
                        HttpUtil.getBeforService().gatewayRename(RequestSigner.getParamsMap(mCurrentActivity, map))
                                .enqueue(new CustomCallBack<BaseCallModel>() {
                                    @Override
                                    public void onSuccess(Response<BaseCallModel> response) {
                                        BaseCallModel model = response.body();
                                        // The server message is shown for every answer, but only
                                        // errcode 0 sends the broadcast and closes the screen; any
                                        // other code leaves the screen open for another try.
                                        toastS(model.getErrmsg());
                                        if (model.getErrcode() == 0) {
                                            Intent intent = new Intent(Constants.GATEWAY_RENAME);
                                            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                                            finish();
                                        }
                                    }
                                });
                    } else { //子设备改名
                        map.put("sub_device_id", deviceId);
                        HttpUtil.getBeforService().rename(RequestSigner.getParamsMap(mCurrentActivity, map))
                                .enqueue(new CustomCallBack<BaseCallModel>() {
                                    @Override
                                    public void onSuccess(Response<BaseCallModel> response) {
                                        BaseCallModel model = response.body();
                                        toastS(model.getErrmsg());
                                        if (model.getErrcode() == 0) {
                                            Intent it = new Intent(Constants.UPDATEDEVICDE);
                                            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(it);
                                            // When a device is being added, the flow continues to
                                            // group selection with the same id and type "1" in the
                                            // bundle.
                                            if (isAdd) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("id", deviceId);
                                                bundle.putString("type", "1");
                                                openActivity(SelectGroupActivity.class, bundle);
                                            }
                                            // The screen finishes in both cases, so going back
                                            // from group selection does not return here.
                                            finish();
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.btn_del:
                // The clear button only empties the field and sends nothing to the server.
                etName.setText("");
                break;
        }

    }

}
