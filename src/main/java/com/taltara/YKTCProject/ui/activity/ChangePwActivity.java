/*
 * Changes the account password and then logs the user out. onClick runs its checks in a fixed
 * order: old, new and repeat fields filled, new and repeat equal, new differs from old, new at
 * least 6 characters. setEditedInfo sends the trimmed old and new passwords through the edit
 * request, but only when a UID and TOKEN are stored. After errcode 0, quit sends a logout with the
 * stored token, and its own success shuts down the Tuya SDK, opens LoginActivity and exits the
 * app.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.EditBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ChangePwActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_pw)
    EditText etNewPw;
    @BindView(R.id.et_again_new_pw)
    EditText etAgainNewPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Only the first failing check's message is shown, because each check returns.
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            toastS("原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNewPw.getText().toString().trim())) {
            toastS("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAgainNewPw.getText().toString().trim())) {
            toastS("再次输入的密码不能为空");
            return;
        }
        // This equality check runs on untrimmed text while the others trim. For example, "abc123 "
        // and "abc123" are reported as different here.
        if (!etNewPw.getText().toString().equals(etAgainNewPw.getText().toString())) {
            toastS("两次输入的密码不一样");
            return;
        }
        // This comparison trims both sides, so "abc123 " counts as the same as "abc123".
        if(etOldPassword.getText().toString().trim().equals(etNewPw.getText().toString().trim())){
            toastS("新密码不可与原密码相同");
            return;
        }
        // At least 6 characters, counted on the trimmed text that is sent.
        if (etNewPw.getText().toString().trim().length() < 6) {
            toastS("请至少设置6位密码");
            return;
        }

        setEditedInfo();
    }

    private void setEditedInfo() {
        // With no stored UID or TOKEN, the method returns without a message and without showing
        // the spinner.
        if(TextUtils.isEmpty(PreferenceUtils.getString(Constants.UID)) || TextUtils.isEmpty(PreferenceUtils.getString(Constants.TOKEN)))return;
        Map<String, String> params = new HashMap<>();
        try {
            params.put("old_password", etOldPassword.getText().toString().trim());
            params.put("new_password", etNewPw.getText().toString().trim());

        } catch (Throwable e) {
            e.printStackTrace();
        }
        showProgress(true);
        HttpUtil.getBeforService().edit(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<EditBean>() {
            @Override
            public void onSuccess(Response<EditBean> response) {
                showProgress(false);
                EditBean body = response.body();
                // The server message is shown either way, and only errcode 0 moves on to logging
                // out.
                toastS(body.getErrmsg());
                if (body.getErrcode() == 0) {
                    quit();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showProgress(false);
            }
        });
    }

    private void quit() {
        Map<String, String> params = new HashMap<>();
        // The logout request sends the stored TOKEN value as "device_token".
        params.put("device_token", PreferenceUtils.getString(Constants.TOKEN));
        showProgress(true);
        HttpUtil.getBeforService().logout(RequestSigner.getParamsMap(this, params)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                    showProgress(false);
                    BaseCallModel body = response.body();
                    // If the logout gets a nonzero errcode, the spinner is hidden and the user
                    // stays on this screen, even though the password change itself already
                    // succeeded.
                    if (body.getErrcode() == 0) {
                        // The Tuya SDK is shut down first, then LoginActivity is opened, and then
                        // exitApp runs.
                        TuyaHomeSdk.onDestroy();
                        openActivityAndCloseThis(LoginActivity.class);
                        MyApplication.getInstance().exitApp();
                    }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showProgress(false);
            }
        });
    }

}
