/*
 * Shows one button that binds or unbinds a Wx account, and its label tells which action comes
 * next. Binding starts the Wx login, and the result comes back as a local broadcast whose JSON is
 * copied into profile fields and sent with bindWx. Unbinding calls unBindWx directly. On error
 * code 0 either path flips the label, so the label alone records the current state. The receiver
 * is registered in initView and unregistered in onDestroy.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.MapUtils;
import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.WxShareAndLoginUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AuthorizationLoginActivity extends BaseActivity {

    @BindView(R.id.btn_bind)
    TextView btnBind;

    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    LocalBroadcastManager broadcastManager;
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_login);
        ButterKnife.bind(this);
        setTitle("授权登录");
        initView();
    }

    @OnClick(R.id.btn_bind)
    public void onClick() {
        // The button text picks the branch: 绑定 starts the login, and any other text unbinds.
        if (btnBind.getText().toString().equals("绑定")) {
            WxShareAndLoginUtils.WxLogin(mCurrentActivity);
        } else {
            // Starts from an empty map, so any request parameters come from getParamsMap.
            HttpUtil.getBeforService().unBindWx(RequestSigner.getParamsMap(mCurrentActivity, MapUtils.newHashMap()))
                    .enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            BaseCallModel model = response.body();
                            toastS(model.getErrmsg());
                            // The server message is shown either way, but the label changes only
                            // on error code 0.
                            if(model.getErrcode()==0){
                                btnBind.setText("绑定");
                            }
                        }
                    });
        }


    }


    private void initView() {
        openid = getIntent().getStringExtra("openid");
        // A missing or empty openid extra is treated as no account bound yet.
        if(TextUtils.isEmpty(openid)){
            btnBind.setText("绑定");
        }else {
            btnBind.setText("解绑");
        }
        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.WXINFO);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // The action is checked again even though the filter registers only this one
                // action.
                if (Constants.WXINFO.equals(intent.getAction())) {
                    try {
                        JSONObject object = new JSONObject(intent.getStringExtra("wxinfo"));
                        Map<String,String> stringMap = new HashMap<>();
                        stringMap.put("openid",object.getString("openid"));
                        // sex is read with get and concatenated, so a non-string value still
                        // becomes text. The other fields use getString, which throws JSONException
                        // on a missing key, and that skips the bind request entirely.
                        stringMap.put("sex","" + object.get("sex"));
                        stringMap.put("nickname",object.getString("nickname"));
                        // The server's image field takes the JSON's headimgurl value.
                        stringMap.put("image",object.getString("headimgurl"));
                        stringMap.put("province",object.getString("province"));
                        stringMap.put("city",object.getString("city"));
                        HttpUtil.getBeforService().bindWx(RequestSigner.getParamsMap(mCurrentActivity,stringMap))
                                .enqueue(new CustomCallBack<BaseCallModel>() {
                                    @Override
                                    public void onSuccess(Response<BaseCallModel> response) {
                                        BaseCallModel model = response.body();
                                        toastS(model.getErrmsg());
                                        if(model.getErrcode()==0){
                                            btnBind.setText("解绑");
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver stops getting broadcasts once
        // the activity is destroyed.
        broadcastManager.unregisterReceiver(mReceiver);
    }

}
