/*
 * Signs the user in with a phone number and password or through WeChat, and links to the
 * forgot-password, register and two agreement screens. Both login paths require the privacy
 * checkbox, show a loading overlay, and store the token, uid and admin uid in Constants.LOGINTOKEN
 * and preferences. They then call UpToken, which uploads the push registration id and opens
 * MainActivity only when the server accepts it. The WeChat path starts with
 * WxShareAndLoginUtils.WxLogin and resumes when a local broadcast with action Constants.WXINFO
 * delivers the user's profile as JSON. The receiver is registered in bindView and unregistered in
 * onDestroy.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.MainActivity;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.UserBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.net.UrlConstants;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.AES256Cipher;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.StatusBarUtil;
import com.taltara.YKTCProject.util.WxShareAndLoginUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.btn_show_pwd)
    ImageView btnShowPwd;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.iv_dialog)
    ImageView ivDialog;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.btn_wx)
    ImageView btnWx;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.privacy_check)
    CheckBox privacyCheck;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;
    @BindView(R.id.btn_privacy)
    TextView btnPrivacy;

    /**
     * Tracks the password field, not the privacy checkbox: true means the password is currently
     * masked, and each tap on btn_show_pwd flips it.
     */
    private boolean isChecked = true;
    /**
     * Taken from ivDialog's background, so that background must be an AnimationDrawable or the
     * cast in bindView throws.
     */
    private AnimationDrawable anim;//动画效果
    /**
     * Reused for the extras of whichever screen is opened next.
     */
    private Bundle bundle;

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));//白底状态栏黑色字体
        StatusBarUtil.liuStatusbar(this);
        actionBar.hide();
        bindView();

    }

    private void bindView() {
        anim = (AnimationDrawable) ivDialog.getBackground();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.WXINFO);
        // Runs only for the WXINFO action that the filter admits; it turns the WeChat profile into
        // the wxLogin request.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (Constants.WXINFO.equals(intent.getAction())) {

                    try {
                        // A missing field makes a get call throw JSONException, which is caught
                        // below, so no request is sent and the overlay was never shown.
                        JSONObject jsonObject = new JSONObject(intent.getStringExtra("wxinfo"));
                        Map<String, String> paramData = new HashMap<>();
                        paramData.put("openid", jsonObject.getString("openid"));
                        // Read with get and concatenated with an empty string, so a numeric or
                        // string value is sent as text.
                        paramData.put("sex", jsonObject.get("sex") + "");
                        paramData.put("nickname", jsonObject.getString("nickname"));
                        // The WeChat avatar field headimgurl is sent under the key image.
                        paramData.put("image", jsonObject.getString("headimgurl"));
                        paramData.put("province", jsonObject.getString("province"));
                        paramData.put("city", jsonObject.getString("city"));

                        Logger.e("微信登录参数", paramData.toString());
                        startDialog();
                        // Signed with getParamsMaps, like the password login; UpToken uses
                        // getParamsMap instead.
                        HttpUtil.getBeforService().wxLogin(RequestSigner.getParamsMaps(mCurrentActivity, paramData))
                                .enqueue(new CustomCallBack<UserBean>() {
                                    @Override
                                    public void onSuccess(Response<UserBean> response) {
                                        UserBean body = response.body();
                                        if (body.getErrcode() == 0) {
                                            UserBean.DataBean data = body.getData();
                                            // An empty uid, admin uid or token means the server
                                            // returned no usable login. A non-empty key then sends
                                            // the user to RegisterActivity with that key and
                                            // closes this screen; with no key an error is shown.
                                            if (TextUtils.isEmpty(data.getUid()) || TextUtils.isEmpty(data.getAdmin_uid()) || TextUtils.isEmpty(data.getToken())) {
                                                if (!TextUtils.isEmpty(data.getKey())) {
                                                    bundle = new Bundle();
                                                    bundle.putString("key", data.getKey());
                                                    openActivityAndCloseThis(RegisterActivity.class, bundle);
                                                } else {
                                                    toastS("微信登录异常");
                                                }
                                                closeDialog();
                                            } else {
                                                // With complete data the credentials are stored
                                                // exactly as in the password login, and the overlay
                                                // stays up until UpToken finishes.
                                                Constants.LOGINTOKEN = data.getToken();
                                                PreferenceUtils.putString(Constants.TOKEN, data.getToken());
                                                PreferenceUtils.putString(Constants.UID, data.getUid());
                                                PreferenceUtils.putString(Constants.ADMINUID, data.getAdmin_uid());
                                                UpToken(Constants.getRegistrationID(mCurrentActivity));
                                            }
                                        } else {
                                            toastS(body.getErrmsg());
                                            closeDialog();
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        super.onFail(msg);
                                        closeDialog();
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

    @OnClick({R.id.btn_show_pwd, R.id.btn_forget, R.id.btn_wx, R.id.btn_register, R.id.btn_login,R.id.btn_agreement, R.id.btn_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_pwd:
                // Toggles between plain and masked text and swaps the eye icon to match.
                if (isChecked) {
                    //显示密码
                    isChecked = false;
                    etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnShowPwd.setBackgroundResource(R.mipmap.icon_visible_nor);
                } else {
                    //隐藏密码
                    etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnShowPwd.setBackgroundResource(R.mipmap.icon_invisible_nor);
                    isChecked = true;
                }
                break;
            //@功 能：忘记密码
            case R.id.btn_forget:
                openActivity(ForgetActivity.class);

                break;
            //@功 能：微信登录
            case R.id.btn_wx:
                // Nothing is sent from here; the result comes back later through the WXINFO
                // broadcast handled in bindView.
                if (privacyCheck.isChecked()) {
                    WxShareAndLoginUtils.WxLogin(mCurrentActivity);
                } else {
                    toastS("请详细阅读并同意隐私条款");
                }
                break;
            //@功 能：注册
            case R.id.btn_register:
                openActivity(RegisterActivity.class);

                break;
            //@功 能：登录
            case R.id.btn_login:
                if(privacyCheck.isChecked()){
                    String phone = etPhone.getText().toString();
                    String pw = etPw.getText().toString();
                    // Both emptiness checks return before the overlay is shown, so no request or
                    // animation starts.
                    if (TextUtils.isEmpty(phone)) {
                        toastS("手机号不能空");
                        return;
                    }
                    if (TextUtils.isEmpty(pw)) {
                        toastS("密码不能空");
                        return;
                    }


                    Map<String, String> paramData = new HashMap<>();
                    // Both credentials are encoded with AES256Cipher under Constants.KEY before
                    // sending.
                    try {
                        paramData.put("username", AES256Cipher.AES_Encode(phone, Constants.KEY));
                        paramData.put("password", AES256Cipher.AES_Encode(pw, Constants.KEY));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    startDialog();
                    HttpUtil.getBeforService().login(RequestSigner.getParamsMaps(this, paramData))
                            .enqueue(new CustomCallBack<UserBean>() {
                                @Override
                                public void onSuccess(Response<UserBean> response) {
                                    UserBean body = response.body();
                                    if (body.getErrcode() == 0) {
                                        UserBean.DataBean data = body.getData();
                                        if (data == null) return;

                                        // The token is kept both in memory and in preferences, but
                                        // login only completes after UpToken succeeds.
                                        Constants.LOGINTOKEN = data.getToken();
                                        PreferenceUtils.putString(Constants.TOKEN, data.getToken());
                                        PreferenceUtils.putString(Constants.UID, data.getUid());
                                        PreferenceUtils.putString(Constants.ADMINUID, data.getAdmin_uid());
                                        UpToken(Constants.getRegistrationID(mCurrentActivity));

                                    } else {
                                        toastS(body.getErrmsg());
                                        closeDialog();
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                    closeDialog();
                                }
                            });
                }else{
                    toastS("请详细阅读并同意隐私条款");
                }

                break;
            //@功 能：服务协议
            case R.id.btn_agreement:
                // Both agreement buttons open AgreementActivity with a title and a page URL as
                // extras.
                bundle=new Bundle();
                bundle.putString("title","样例智居许可及服务协议");
                bundle.putString("url","http://" + UrlConstants.host("203.0.113.10") + ":8005/appintroduction/yinsi.html");
                openActivity(AgreementActivity.class,bundle);
                break;
            case R.id.btn_privacy:
                bundle=new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("url","http://" + UrlConstants.host("203.0.113.10") + ":8005/appintroduction/yonghu.html");
                openActivity(AgreementActivity.class,bundle);
                break;
        }
    }

    /**
     * Shows the overlay and runs its frame animation; closeDialog undoes both, in reverse order.
     */
    private void startDialog() {
        rlDialog.setVisibility(View.VISIBLE);
        anim.start();
    }

    private void closeDialog() {
        anim.stop();
        rlDialog.setVisibility(View.GONE);
    }

    /**
     * Final step of both login paths. An empty registration id fails the login at once; otherwise
     * the id is uploaded, and MainActivity opens only if the server replies with errcode 0.
     */
    private void UpToken(String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            toastS("登录失败");
            closeDialog();
            return;
        }
        Map<String, String> paramData = new HashMap<>();
        paramData.put("device_token", deviceToken);
        Logger.d("登录", paramData.toString());
        // Signed with getParamsMap, unlike the two login requests.
        HttpUtil.getBeforService().uploadDeviceToken(RequestSigner.getParamsMap(this, paramData)).enqueue(new CustomCallBack<UserBean>() {
            @Override
            public void onSuccess(Response<UserBean> response) {
                UserBean body = response.body();
                if (body.getErrcode() == 0) {
                    Log.e("登录界面", "登录界面");
                    // Saved so that onResume can prefill the field; after a WeChat login this is
                    // whatever the phone field holds, possibly empty.
                    PreferenceUtils.putString("phone", etPhone.getText().toString());
                    // The device token is stored only after the server has accepted it.
                    PreferenceUtils.putString(Constants.DEVICE_TOKEN, deviceToken);
                    openActivityAndCloseThis(MainActivity.class);
                } else {
                    toastS(body.getErrmsg());
                    closeDialog();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                closeDialog();

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a phone number saved by an earlier successful login refills the
        // field.
        String phone = PreferenceUtils.getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindView.
        broadcastManager.unregisterReceiver(mReceiver);
    }
}
