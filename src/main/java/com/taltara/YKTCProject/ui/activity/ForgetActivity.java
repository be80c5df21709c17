/*
 * Password-reset screen built on the register layout. A single onClick handles all three buttons
 * by view id. btn_code sends the AES-encrypted phone number with type "2" to request a
 * verification code, and on errcode 0 starts a 60-second countdown that locks the button.
 * btn_login checks the inputs, then sends the encrypted phone and password plus the plain code to
 * the reset endpoint, closing the screen on errcode 0. btn_show_pwd toggles password masking. The
 * isChecked flag and the countdown timer are the only state kept between clicks.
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
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.AES256Cipher;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_show_pwd)
    ImageView btnShowPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * True while the password is masked; each press of btn_show_pwd flips it along with the
     * transformation method and the icon.
     */
    private boolean isChecked = true; //显示与隐藏密码切换

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);
        StatusBarUtil.StatusBarLightMode(this,StatusBarUtil.StatusBarLightMode(this));
        StatusBarUtil.liuStatusbar(this);
        // The base activity's action bar is hidden, and because the layout is shared with
        // registration, the submit button's text is replaced.
        actionBar.hide();
        btnLogin.setText("确定");
    }

    @OnClick({R.id.btn_code,R.id.btn_login,R.id.btn_show_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:  //验证码
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toastS("手机号不能为空");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // If encryption throws, the trace is printed and the request still goes out with
                // whatever entries were put before the failure.
                try {
                    params.put("username", AES256Cipher.AES_Encode(etPhone.getText().toString(), Constants.KEY));
                    params.put("type", "2");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                HttpUtil.getBeforService().sendPhoneCode(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel body = response.body();
                        // The server message is toasted whatever the errcode is; only errcode 0
                        // starts the countdown.
                        toastS(body.getErrmsg());
                        if (body.getErrcode() == 0) {
                            // 60000 ms in 1000 ms steps, so the label counts down about once a
                            // second until onFinish makes the button clickable again.
                            mTimer = new MyCountDownTimer(60000, 1000);
                            mTimer.start();//开始计时
                            btnCode.setClickable(false);//防止重复点击定时器
                        }
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                });
                break;
            case R.id.btn_login:  //重置密码
                // Checks run in order, each stopping at the first failure: phone empty, password
                // empty, password shorter than 6 characters, code empty. For example, "12345" is
                // rejected by the length check.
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
                Map<String, String> codeParams = new HashMap<>();
                try {
                    codeParams.put("username", AES256Cipher.AES_Encode(etPhone.getText().toString(), Constants.KEY));
                    codeParams.put("password", AES256Cipher.AES_Encode(etPwd.getText().toString(), Constants.KEY));
                    // The code is sent as typed, without encryption, unlike the username and
                    // password.
                    codeParams.put("vcode", etCode.getText().toString());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                HttpUtil.getBeforService().resetPassword(RequestSigner.getParamsMap(mCurrentActivity, codeParams)).enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel body = response.body();
                        toastS(body.getErrmsg());
                        // Any non-zero errcode leaves the form open after the message, so the user
                        // can correct the input and retry.
                        if (body.getErrcode() == 0) {
                            finish();
                        }
                    }
                });
                break;
            case R.id.btn_show_pwd:
                // Switching to HideReturnsTransformationMethod shows the plain text; switching
                // back to PasswordTransformationMethod masks it again.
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
        }
    }

    /**
     * Replaced with a new instance on each successful code request.
     */
    private MyCountDownTimer mTimer;

    /*
   * 倒计时
   *
   */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * Both arguments go straight to CountDownTimer: the total duration and the tick interval,
         * in milliseconds.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability that the success callback took away.
            btnCode.setText("重新获取");
            btnCode.setClickable(true);//重新获得点击
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 59500 ms remaining shows "(59s)".
            btnCode.setText("(" + l / 1000 + "s)");
        }
    }

}
