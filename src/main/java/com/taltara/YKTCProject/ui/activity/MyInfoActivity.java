/*
 * Shows the signed-in user's profile and routes to the edit screens. Each onResume sends a signed
 * getUserInfo request, and its reply fills the avatar, username, nickname and email views and
 * stores openid, which the authorised-login button passes on. The delete button shows a
 * confirmation popup. Only its Success callback sends the signed delAccount request, and a
 * successful reply tears down the SDK session, opens the login screen and stops the MQTT service.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbenix.util.net.BaseCallModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.GetUserInfoBean;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.receiver.MyMqttService;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.HashMap;

import retrofit2.Response;

/**
 * 个人信息, opened from the drawer's avatar: shows the profile and leads to the nickname, email,
 * password and authorised-login screens; it also deletes the account.
 */
public class MyInfoActivity extends BaseActivity {

    private ImageView ivHead;
    private TextView tvUsername;
    private TextView tvNickname;
    private TextView tvEmail;
    /**
     * Null until the first getUserInfo reply with errcode 0 arrives, and replaced by each later
     * one.
     */
    private String openid;

    /**
     * The profile is not loaded here; onResume always follows onCreate, so it covers the first
     * display too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        setTitle("个人信息");
        ivHead = findViewById(R.id.iv_head);
        tvUsername = findViewById(R.id.tv_username);
        tvNickname = findViewById(R.id.tv_nickname);
        tvEmail = findViewById(R.id.tv_email);
        findViewById(R.id.btn_nickname).setOnClickListener(v -> openActivity(ChangeNameActivity.class));
        findViewById(R.id.btn_email).setOnClickListener(v -> openActivity(ChangeEmailActivity.class));
        findViewById(R.id.btn_password).setOnClickListener(v -> openActivity(ChangePwActivity.class));
        findViewById(R.id.btn_authorization).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Read at tap time, so a tap before the profile has loaded sends a null openid.
            bundle.putString("openid", openid);
            openActivity(AuthorizationLoginActivity.class, bundle);
        });
        findViewById(R.id.btn_del_account).setOnClickListener(this::confirmDelAccount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so an edit made in a child screen shows here.
        getUserInfo();
    }

    private void getUserInfo() {
        // The request carries only what RequestSigner.getParamsMap builds from an empty map; no
        // user field is added.
        HttpUtil.getBeforService().getUserInfo(RequestSigner.getParamsMap(this, new HashMap<>()))
                .enqueue(new CustomCallBack<GetUserInfoBean>() {
                    @Override
                    public void onSuccess(Response<GetUserInfoBean> response) {
                        GetUserInfoBean bean = response.body();
                        // Any other errcode, or missing data, leaves the views with whatever they
                        // showed before.
                        if (bean.getErrcode() == 0 && bean.getData() != null) {
                            GetUserInfoBean.DataBean data = bean.getData();
                            // With no image URL the avatar view is left untouched rather than
                            // cleared.
                            if (!TextUtils.isEmpty(data.getImage())) {
                                // Glide.with on the activity ties the image load to the activity's
                                // lifecycle.
                                Glide.with(mCurrentActivity).load(data.getImage()).into(ivHead);
                            }
                            tvUsername.setText(data.getUsername());
                            tvNickname.setText(data.getNickname());
                            tvEmail.setText(data.getEmail());
                            openid = data.getOpenid();
                        }
                    }
                });
    }

    private void confirmDelAccount(View anchor) {
        // Fail does nothing, so dismissing the popup leaves the account as it is.
        PopupUtil.getInstance().showPopWindow(mCurrentActivity, anchor, R.string.dialog_del_account, 0, 0, 0, new IClick() {
            @Override
            public void Success() {
                delAccount();
            }

            @Override
            public void Fail() {
            }
        });
    }

    /**
     * On errcode 0 the session ends as on logout and the login screen opens.
     */
    private void delAccount() {
        HttpUtil.getBeforService().delAccount(RequestSigner.getParamsMap(this, new HashMap<>()))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel body = response.body();
                        // The server message is toasted for success and failure alike.
                        toastS(body.getErrmsg());
                        if (body.getErrcode() == 0) {
                            // Only on errcode 0 do these steps run, in this order: the app-wide
                            // exit, the Tuya SDK teardown, the login screen, then stopping
                            // MyMqttService.
                            MyApplication.getInstance().exitApp();
                            TuyaHomeSdk.onDestroy();
                            startActivity(new Intent(mCurrentActivity, LoginActivity.class));
                            stopService(new Intent(mCurrentActivity, MyMqttService.class));
                        }
                    }
                });
    }
}
