/*
 * Lets the user edit a gateway's sensitivity. It reuses the power-level layout, so it overrides
 * the hint to name the 1 to 3 range and uses an InputFilterMinMax with bounds 1 and 3. Confirm
 * sends type "4", the trimmed sensitivity and the "id" serial through setGatewaySetting, with the
 * map passing through RequestSigner.getParamsMap. Every success callback toasts errmsg. Only
 * errcode 0 broadcasts GATEWAY_RENAME locally and closes the screen.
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
 * 网关灵敏度
 */
public class GataWaySensitivityActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    /**
     * The "id" extra read in onCreate, passed as serial_no with each request; it is null if the
     * intent carried no "id".
     */
    private String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout the power-level screen uses, which is why the hint is replaced
        // below rather than taken from the layout.
        setContentView(R.layout.activity_gataway_powerlevel);
        ButterKnife.bind(this);
        deviceId=getIntent().getStringExtra("id");
        setTitle("灵敏度设置");
        if(getIntent().getStringExtra("Sensitivity")!=null){
            etName.setText(getIntent().getStringExtra("Sensitivity"));

        }
        // The hint matters beyond display: onClick toasts it when the field is empty, so it
        // doubles as the validation message.
        etName.setHint("请输入灵敏度(1-3)");
        etName.setInputType(InputType.TYPE_CLASS_PHONE);
        etName.setFilters(new InputFilter[]{
                new InputFilterMinMax("1","3")});//输入框范围限制
    }


    @OnClick({R.id.btn_del, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                etName.setText("");
                break;
            case R.id.btn_ok:
                // The test looks at untrimmed text, so only a truly empty field is stopped here; a
                // value of spaces is trimmed to empty when put in the map.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toastS(etName.getHint().toString());
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "4");//灵敏度的type是4
                    map.put("sensitivity", etName.getText().toString().trim());//灵敏度
                    map.put("serial_no", deviceId);//并传deviceId
                    HttpUtil.getBeforService().setGatewaySetting(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            BaseCallModel model = response.body();
                            toastS(model.getErrmsg());
                            // When errcode is 0 the local broadcast is sent and then the screen
                            // finishes. Other codes leave the screen open showing the server's
                            // message.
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
