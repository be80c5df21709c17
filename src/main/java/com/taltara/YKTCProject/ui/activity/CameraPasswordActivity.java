/*
 * Changes a camera's admin password, first on the server and then on the camera. On start it shows
 * a spinner, posts a 3 s timeout, registers itself with BridgeService and asks NativeCaller for
 * the camera's user parameters. The BridgeService callbacks only post messages, so all reactions
 * run in mHandler.handleMessage. PARAMS sets successFlag and closes the spinner, and submit is
 * refused until then. After the server accepts the password, the new users go to the camera. A
 * set-result of 1 then reboots it, broadcasts the new credentials 3 s later and returns to
 * MainActivity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.MainActivity;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.receiver.BridgeService;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SystemValue;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import vstc2.nativecaller.NativeCaller;

/**
 * 描述: 修改摄像头密码
 */
public class CameraPasswordActivity extends BaseActivity implements BridgeService.UserInterface {
    /**
     * The admin and operator pairs are overwritten by callBackUserParams. The visitor pair is
     * never assigned, so PPPPUserSetting always sends empty visitor values.
     */
    private String adminName = "";// 管理员
    private String adminPwd = "";// 管理员密码
    private String operatorName = "";// 操作员
    private String operatorPwd = "";// 操作员密码
    private String visitorName = "";// 游客
    private String visitorPwd = "";// 游客密码
    @BindView(R.id.btn_show_pwd)
    ImageView btnShowPwd;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    private ProgressDialog progressDialog;
    /**
     * FAILED and SUCCESS equal the result codes that callBackSetSystemParamsResult sends directly
     * as the message what. PARAMS, 3, is kept apart from them; any other result reaches no case.
     */
    private final int FAILED = 0;
    private final int SUCCESS = 1;
    private final int PARAMS = 3;
    private String strDID;
    private String cameraName;
    /**
     * In milliseconds. It is used both for the parameter-wait timeout and for the delay before the
     * credentials broadcast.
     */
    private final int TIMEOUT = 3000;
    /**
     * True while the password is masked; each tap on btn_show_pwd flips it.
     */
    private boolean isChecked = true;
    /**
     * Set only when the camera's user parameters arrive. setUser refuses to act while it is false.
     */
    private boolean successFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_password);
        ButterKnife.bind(this);
        setTitle(R.string.activity_camera_password);
        initView();
    }

    private void initView() {
        if(getIntent() != null){
            strDID = getIntent().getStringExtra("cameraid");
            cameraName = getIntent().getStringExtra("camera_name");
            // Placeholder admin name until callBackUserParams replaces it with user3.
            adminName = "admin";
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.dialog_get_params));
        progressDialog.show();
        // The timeout is posted before the request so that a camera that never answers still loses
        // its spinner after 3 s. successFlag then stays false, and submit only shows the failure
        // toast.
        mHandler.postDelayed(runnable, TIMEOUT);
        // Registering before the native request lets the parameter and set-result callbacks reach
        // this activity.
        BridgeService.setUserInterface(this);

        // 4: request the camera's user parameters
        NativeCaller.PPPPGetSystemParams(strDID, 4);
    }

    @Override
    public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {

        Log.e("用户信息","管理员名称" + adminName);
        // The third user pair is taken as admin and the second as operator; the first is not kept.
        adminName = user3;
        adminPwd = pwd3;
        operatorName = user2;
        operatorPwd = pwd2;
        mHandler.sendEmptyMessage(PARAMS);
    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
        // The result is used directly as the message code, so 0 shows failure and 1 runs the
        // success path.
        mHandler.sendEmptyMessage(result);
    }

    @Override
    public void callBackPPPPMsgNotifyData(String did, int type, int param) {
    }

    @Override
    protected void onDestroy() {
        // The wait for the parameters ends with the screen: its timeout and dialog go too.
        mHandler.removeCallbacks(runnable);
        progressDialog.dismiss();
        NativeCaller.StopPPPP(SystemValue.deviceId);
        super.onDestroy();
    }

    @OnClick({R.id.btn_show_pwd, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_show_pwd:
                // Switches between plain and masked text, and swaps the eye icon to match.
                if (isChecked) {
                    isChecked = false;
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnShowPwd.setBackgroundResource(R.mipmap.icon_visible_nor);
                } else {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnShowPwd.setBackgroundResource(R.mipmap.icon_invisible_nor);
                    isChecked = true;
                }
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
                    toastS("密码不能空");
                    return;
                }

                // The length counts untrimmed characters. For example, 7 is rejected, 8 and 25
                // pass, and 26 is rejected.
                if (etNewPassword.getText().toString().length() < 8
                        || etNewPassword.getText().toString().length() > 25) {
                    toastS("密码必须在8-25个字符之间");
                    return;
                }
                setUser();
                break;
        }
    }


    private void setUser() {

        // The typed password replaces the one read from the camera even when the check below
        // fails.
        adminPwd = etNewPassword.getText().toString();
        if (successFlag) {
            Map<String, String> map = new HashMap<>();
            map.put("serial_no", strDID);
            map.put("password", adminPwd);
            // The server is updated first. The camera is changed only when the server's errcode is
            // 0, and the server's errmsg is shown either way.
            HttpUtil.getBeforService().cameraPwdEdit(RequestSigner.getParamsMap(this, map))
                    .enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            BaseCallModel resultBean = response.body();
                            toastS(resultBean.getErrmsg());
                            if (resultBean.getErrcode() == 0) {
                                Log.e("info", "adminName:" + adminName);
                                // The order is visitor, operator, admin. The outcome arrives later
                                // through callBackSetSystemParamsResult.
                                NativeCaller.PPPPUserSetting(strDID, visitorName, visitorPwd, operatorName,
                                        operatorPwd, adminName, adminPwd);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
        } else {
            toastS(R.string.toast_set_failed);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FAILED:
                    toastS(R.string.toast_set_failed);
                    break;
                case SUCCESS:
                    toastS(R.string.toast_set_success);
                    // The camera is rebooted and the broadcast is limited to this app's package.
                    // camera_old_id equals cameraid because the ID does not change.
                    NativeCaller.PPPPRebootDevice(strDID);
                    Log.e("info", "user:" + adminName);
                    final Intent intent = new Intent("object.ipcam.client.camerainforeceiver");
                    intent.setPackage(getPackageName());
                    intent.putExtra("camera_name", cameraName);
                    intent.putExtra("cameraid", strDID);
                    intent.putExtra("camera_user", adminName);
                    intent.putExtra("camera_pwd", adminPwd);
                    intent.putExtra("camera_old_id", strDID);
                    // 3: user/password was modified
                    intent.putExtra("camera_option", 3);
                    // onDestroy removes only the timeout runnable, so this delayed broadcast still
                    // fires after finish().
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendBroadcast(intent);
                        }
                    }, TIMEOUT);
                    startActivity(new Intent(CameraPasswordActivity.this, MainActivity.class));
                    finish();
                    break;
                case PARAMS:
                    // Unlocks setUser and closes the spinner if it is still showing.
                    successFlag = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    break;
            }
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Closes the spinner only when no parameters have arrived within TIMEOUT, leaving
            // submit locked.
            if (!successFlag) {
                successFlag = false;
                progressDialog.dismiss();
            }
        }
    };
}
