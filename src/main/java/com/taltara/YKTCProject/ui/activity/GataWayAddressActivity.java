/*
 * Lets the user edit a gateway's address. The screen pre-fills an EditText from the "title" extra
 * and limits input with InputFilterMinMax. On confirm it sends the trimmed value as sys_address
 * with type "3", and the "id" extra as serial_no, to setGatewaySetting. The request map passes
 * through RequestSigner.getParamsMap before the call is enqueued. Every success callback toasts
 * the server's errmsg, and only errcode 0 sends the local GATEWAY_RENAME broadcast and closes the
 * screen.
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
 * 网关地址
 */
public class GataWayAddressActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Serial number read once in onCreate from the "id" extra and sent unchanged as serial_no. It
     * stays null when the caller supplied no "id" extra.
     */
    private String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gataway_address);
        ButterKnife.bind(this);
        deviceId=getIntent().getStringExtra("id");
        setTitle("网关地址");
        if(getIntent().getStringExtra("title")!=null){
            etName.setText(getIntent().getStringExtra("title"));

        }
        // setFilters replaces any filters declared in the layout with this single one, whose
        // bounds are passed as the strings "1" and "255".
        etName.setInputType(InputType.TYPE_CLASS_PHONE);
        etName.setFilters(new InputFilter[]{
                new InputFilterMinMax("1","255")});//输入框范围限制
    }


    @OnClick({R.id.btn_del, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                etName.setText("");
                break;
            case R.id.btn_ok:
                // The emptiness test runs on the untrimmed text, so only a field with no
                // characters at all toasts the layout's hint. A field holding only spaces goes on
                // to the request and is trimmed to an empty value there.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toastS(etName.getHint().toString());
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "3");//网关地址的type是3
                    map.put("sys_address", etName.getText().toString().trim());//网关地址
                    map.put("serial_no", deviceId);//并传deviceId
                    HttpUtil.getBeforService().setGatewaySetting(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            BaseCallModel model = response.body();
                            toastS(model.getErrmsg());
                            // With a non-zero errcode the screen stays open with the message
                            // already shown, so the user can correct the value and press OK again.
                            // On success the broadcast is sent before finish, so registered
                            // listeners learn of the change as the screen closes.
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
