/*
 * Lets the user edit a gateway's power level. The field is pre-filled from the "Power_level" extra
 * and restricted by InputFilterMinMax with bounds 1 and 4. On confirm the screen posts type "1",
 * the trimmed power_level and the "id" serial number through setGatewaySetting, after
 * RequestSigner.getParamsMap processes the map. Each success callback toasts errmsg. Only errcode
 * 0 fires the same GATEWAY_RENAME local broadcast as the address screen and then finishes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.InputFilterMinMax;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 网关功耗等级
 */
public class GataWayGhdjActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Holds the "id" extra captured in onCreate and sent as serial_no on every confirm. It is null
     * if the launching intent lacked that extra.
     */
    private String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gataway_powerlevel);
        ButterKnife.bind(this);
        deviceId=getIntent().getStringExtra("id");
        setTitle("功耗等级");
        // The field is pre-filled only when the "Power_level" extra exists; otherwise it keeps
        // whatever the activity_gataway_powerlevel layout gives it.
        if(getIntent().getStringExtra("Power_level")!=null){
            etName.setText(getIntent().getStringExtra("Power_level"));

        }
        // The phone input class offers a numeric keypad. The filter set next replaces any layout
        // filters and gets the bounds "1" and "4" as strings.
        etName.setInputType(InputType.TYPE_CLASS_PHONE);
        etName.setFilters(new InputFilter[]{
                new InputFilterMinMax("1","4")});//输入框范围限制
    }


    @OnClick({R.id.btn_del, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                etName.setText("");
                break;
            case R.id.btn_ok:
                // An empty field toasts the layout's hint text instead of sending. Because
                // trimming only happens when the value is put into the map, whitespace-only input
                // passes this check.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toastS(etName.getHint().toString());
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");//功耗等级的type是1
                    map.put("power_level", etName.getText().toString().trim());//功耗等级
                    map.put("serial_no", deviceId);//并传deviceId
                    HttpUtil.getBeforService().setGatewaySetting(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            BaseCallModel model = response.body();
                            toastS(model.getErrmsg());
                            // Errcode 0 is the only success path: the broadcast goes out first and
                            // then the screen finishes. Any other code keeps the screen open, so
                            // the value can be changed and resent.
                            if (model.getErrcode() == 0) {
                                Intent intent = new Intent(Constants.GATEWAY_RENAME);
                                LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                                finish();
                            }

                        }
                    });
                }
                break;
        }
    }
}
