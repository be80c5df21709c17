/*
 * Acts as the launch screen and decides where the user goes next. On the first run it shows a
 * privacy dialog whose text has clickable agreement links, and confirming it leads to login. On
 * later runs it waits three seconds and then checks the stored uid and token. With both present,
 * it uploads the device registration ID, and the server reply sends the user to the main screen or
 * to login. Token is stored in a field by enter() and read by the upload callback, so enter() must
 * run before UpToken.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.taltara.YKTCProject.MainActivity;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.UserBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.net.UrlConstants;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.StatusBarUtil;
import com.taltara.YKTCProject.view.PrivacyDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class LauncherActivity extends BaseActivity {
    String registrationID;
    private String[] protocols;
    private String Token;
    private String uid;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        StatusBarUtil.liuStatusbar(this);
        getSupportActionBar().hide();
        // When the launcher brings an existing task to the front, this duplicate splash closes at
        // once instead of restarting the flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        bindView();
    }

    private void bindView() {
        // isFirst defaults to true, so a fresh install or cleared data shows the privacy dialog.
        // Only the confirm button sets it false.
        boolean isfirst = PreferenceUtils.getBoolean("isFirst", true);
        Log.e("是否是第一次启动或安装app","isFirst = "+isfirst);
        if (isfirst) {

            new PrivacyDialog(mCurrentActivity, generateSp(), null, "用户隐私政策").setBtName("", "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    switch (v.getId()) {
                        case R.id.btn_confirm:
                            // Confirming stores both flags before leaving, so the dialog does not
                            // appear on the next launch.
                            PreferenceUtils.saveBoolean(mCurrentActivity, "isFirst", false);
                            PreferenceUtils.saveBoolean(mCurrentActivity, Constants.PRIVACY, true);
                            openActivityAndCloseThis(LoginActivity.class);
                            break;
                        case R.id.btn_out:
                            finish();
                            break;
                    }
                }
            }).show();
        } else {
            // Returning users see this screen for 3000 ms before enter() checks the stored
            // session.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enter();
                }
            }, 3000);
        }
    }

    /**
     * Needs both uid and token, and either one missing sends the user to login without a network
     * call. The token is kept in the field because the UpToken callback compares against it, and
     * it is non-empty there.
     */
    private void enter() {
        Token = PreferenceUtils.getString(Constants.TOKEN);
        uid = PreferenceUtils.getString(Constants.UID);
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(Token)) {
            openActivityAndCloseThis(LoginActivity.class);
        } else {
            Logger.e("打印极光", "打印极光: " + Constants.getRegistrationID(mCurrentActivity));
            registrationID = Constants.getRegistrationID(mCurrentActivity);
            UpToken(registrationID);
        }


    }

    /**
     * Builds the dialog text: the black preface, then each agreement title as a clickable span in
     * main_color, with the connector string only between titles. With two titles the result is
     * preface + title0 + connector + title1, because i=0 appends a connector and i=1 does not.
     */
    private SpannableStringBuilder generateSp() {
        String string = getResources().getString(R.string.permission_preface);
        SpannableStringBuilder span = new SpannableStringBuilder(string);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocols = new String[]{getResources().getString(R.string.permission_agreement), getResources().getString(R.string.permission_privacy)};
        for (int i = 0; i < protocols.length; i++) {
            String protocol = protocols[i];
            SpannableStringBuilder spanProtocols = new SpannableStringBuilder(protocol);
            // The click handler needs a final copy of the loop index to choose which title and URL
            // it opens.
            final int finalI = i;
            spanProtocols.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mCurrentActivity, AgreementActivity.class);
                    switch (finalI) {
                        case 0:
                            intent.putExtra("title", "示例应用许可及服务协议");
                            intent.putExtra("url", "http://" + UrlConstants.host("203.0.113.10") + ":8005/appintroduction/yinsi.html");
                            startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("title", "隐私政策");
                            intent.putExtra("url", "http://" + UrlConstants.host("203.0.113.10") + ":8005/appintroduction/yonghu.html");
                            startActivity(intent);
                            break;
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline that ClickableSpan would otherwise draw.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.WHITE);
                }
            }, 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanProtocols.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(spanProtocols);
            if (i != protocols.length - 1) {
                SpannableStringBuilder spanConnect = new SpannableStringBuilder(getString(R.string.permission_connect));
                // Only the connector's first character, range 0 to 1, is coloured black.
                spanConnect.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.append(spanConnect);
            }
        }
        return span;
    }


    /**
     * Sends the registration ID as device_token in a parameter map prepared by
     * RequestSigner.getParamsMap. The reply decides the next screen, and every path opens either
     * MainActivity or LoginActivity.
     */
    private void UpToken(String registrationID) {
        final Map<String, String> param = new HashMap<>();
        param.put("device_token", registrationID);
        Logger.d("登录", param.toString());
        HttpUtil.getBeforService().uploadDeviceToken(RequestSigner.getParamsMap(this, param)).enqueue(new CustomCallBack<UserBean>() {
            @Override
            public void onSuccess(Response<UserBean> response) {
                showProgress(false);
                UserBean userbean = response.body();
                // An error reply may carry no data, and so no token.
                String token = userbean.getData() == null ? null : userbean.getData().getUser_token();
                Log.e("dfadfdfddd", new Gson().toJson(userbean));
                // The user goes to the main screen only when errcode is 0 and the returned token
                // equals the stored one. Anything else goes to login.
                if (userbean.getErrcode() == 0 && Token.equals(token)) {
                    startActivity(new Intent(mCurrentActivity, MainActivity.class));
                } else {
                    toastS("账号过期,请重新登录");
                    startActivity(new Intent(mCurrentActivity, LoginActivity.class));
                }
                // Closes the launcher in both branches so Back does not return to the splash.
                finish();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showProgress(false);
                // Without the server's answer the session cannot be checked: login, as for an
                // expired one.
                openActivityAndCloseThis(LoginActivity.class);
            }
        });
    }
}
