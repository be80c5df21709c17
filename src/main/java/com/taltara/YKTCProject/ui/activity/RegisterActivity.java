/*
 * Registers a new account by phone number, password and SMS code, or, when the starting intent
 * carries a "key" extra, sends that key with the form to bindWxLogin instead of userRegister.
 * onClick handles three buttons: requesting a code, toggling password visibility and submitting.
 * Phone numbers and passwords are AES-encoded with Constants.KEY, and each parameter map is passed
 * through RequestSigner before the call. A successful code request starts MyCountDownTimer, which
 * locks the code button for 60 s; a successful submit saves the phone number and closes the
 * screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.UserBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.AES256Cipher;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_show_pwd)
    ImageView btnShowPwd;

    /**
     * true means the next tap reveals the password; it flips on every tap of btn_show_pwd.
     */
    private boolean isChecked = true;

    private MyCountDownTimer mTimer;
    /**
     * Stays empty unless the intent supplies "key"; getStringExtra gives null when the extra is
     * absent, which TextUtils.isEmpty treats as empty, so both cases take the plain-register path.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        StatusBarUtil.liuStatusbar(this);
        actionBar.hide();
        if (getIntent() != null) {
            key = getIntent().getStringExtra("key");
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_show_pwd, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toastS("手机号不能为空");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                try {
                    map.put("username", AES256Cipher.AES_Encode(etPhone.getText().toString(), Constants.KEY));
                    // Type "1" is sent for plain registration and "3" when a key is present.
                    if (TextUtils.isEmpty(key)) {
                        map.put("type", "1");
                    } else {
                        map.put("type", "3");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The map is handed to RequestSigner.getParamsMap together with the current
                // activity, and its result is what the service receives.
                HttpUtil.getBeforService().sendPhoneCode(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel baseCallModel = response.body();
                        // The server's message is shown whether or not the request succeeded; only
                        // errcode 0 starts the countdown.
                        toastS(baseCallModel.getErrmsg());
                        if (baseCallModel.getErrcode() == 0) {
                            //验证码发送成功，开始计时一分钟
                            mTimer = new MyCountDownTimer(60000, 1000);
                            mTimer.start();
                            // Disabling clicks keeps a second code request from being sent until
                            // MyCountDownTimer.onFinish re-enables the button.
                            btnCode.setClickable(false);
                        }
                    }

                    @Override
                    public void onFail(String data) {
                        super.onFail(data);
                    }
                });
                break;
            case R.id.btn_show_pwd:
                // Each tap switches between HideReturnsTransformationMethod, which shows the text,
                // and PasswordTransformationMethod, which masks it, and swaps the icon to match.
                if (isChecked) {
                    isChecked = false;
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnShowPwd.setBackgroundResource(R.mipmap.icon_visible_nor);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnShowPwd.setBackgroundResource(R.mipmap.icon_invisible_nor);
                    isChecked = true;
                }
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure, so only one message shows:
                // phone, password present, password of at least 6 characters, then code. E.g. an
                // empty password with no code reports only the password.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toastS("手机号不能空");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    toastS("密码不能空");
                    return;
                }
                if (etPwd.getText().length() < 6) {
                    toastS("请至少设置6位密码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    toastS("验证码不能为空");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("username", AES256Cipher.AES_Encode(etPhone.getText().toString(), Constants.KEY));
                    params.put("password", AES256Cipher.AES_Encode(etPwd.getText().toString(), Constants.KEY));
                    params.put("vcode", etCode.getText().toString());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Without a key the form goes to userRegister; with one, the key is added to
                // params after the encoding step, so it is sent as is, and bindWxLogin is called
                // instead. Both replies go to MyCall.
                if (TextUtils.isEmpty(key)) {
                    HttpUtil.getBeforService().userRegister(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new MyCall());
                } else {
                    params.put("key", key);
                    HttpUtil.getBeforService().bindWxLogin(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new MyCall());
                }
                break;
        }
    }

    /**
     * Shared reply handler for both submit paths; on errcode 0 it stores the entered phone number
     * under "phone" and closes the screen, otherwise it only shows the server message.
     */
    private class MyCall extends CustomCallBack<UserBean> {
        @Override
        public void onSuccess(Response<UserBean> response) {
            UserBean body = response.body();
            toastS(body.getErrmsg());
            if (body.getErrcode() == 0) {
                PreferenceUtils.putString("phone", etPhone.getText().toString());
                finish();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise go on updating this screen after it is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Inner class, so its callbacks can reach btnCode directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCode.setText("重新获取");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 45200 ms left shows "(45s)".
            btnCode.setText("(" + millisUntilFinished / 1000 + "s)");
        }
    }

}
