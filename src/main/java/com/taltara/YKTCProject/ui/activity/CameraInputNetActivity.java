/*
 * Runs the first step of adding a camera to the network. The scan button first asks
 * MyPermissionUtils for the "CAMERA" permission group. It then branches on the Wi-Fi value cached
 * in onResume: it either shows a dialog that leads to the system Wi-Fi picker or starts
 * NewSecondActivity for a result. onActivityResult reads that result as JSON and forwards its "ID"
 * to CameraInputNetHintActivity. The other button offers a manual-binding choice through
 * PhotoDialog.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.widget.WifiInfoUtils;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.callbacks.DiaSexCallk;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.interf.PermissionCallBack;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.MyPermissionUtils;
import com.taltara.YKTCProject.view.PhotoDialog;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 摄像头入网
 */
public class CameraInputNetActivity extends BaseActivity {
    /**
     * Matches replies from NewSecondActivity in onActivityResult. The Wi-Fi picker uses request
     * code 50 instead, so its reply is ignored there.
     */
    public static int REQUEST_CODE = 17;
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Re-read on every onResume, so it is fresh when the user comes back from the Wi-Fi picker.
     * The scan branch in onClick only reads this cached value.
     */
    private int wifiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        setTitle("摄像头入网");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The returned int picks the scan path: 2 and 3 each show a dialog first, and any other
        // value goes straight to NewSecondActivity.
        wifiInfo = WifiInfoUtils.getInstance(mCurrentActivity).getWifiInfo();
    }

    @OnClick({R.id.btn_other,R.id.btn_scan })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                // Everything below runs inside onGranted, so no dialog or activity is started
                // until the permission group is granted.
                MyPermissionUtils.permissionGroup("CAMERA", new PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        switch (wifiInfo) {
                            // Value 2: OK opens the Wi-Fi picker and cancel does nothing, so the
                            // user stays on this screen.
                            case 2:
                                new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                                    @Override
                                    public void getOk(String flag) {
                                        // Returning from this picker does not reach the
                                        // REQUEST_CODE branch. Only onResume runs, and it
                                        // refreshes wifiInfo before the next tap.
                                        Intent wifiIntent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                                        wifiIntent.putExtra("only_access_points", true);
                                        wifiIntent.putExtra("extra_prefs_show_button_bar", true);
                                        wifiIntent.putExtra("extra_prefs_set_back_text", "");
                                        wifiIntent.putExtra("extra_prefs_set_next_text", "下一步");
                                        wifiIntent.putExtra("wifi_enable_next_on_connect", true);
                                        startActivityForResult(wifiIntent, 50);
                                    }

                                    @Override
                                    public void getCancel(String flag) {

                                    }
                                }, R.string.tips, R.string.dialog_camera_input_5).show();
                                break;
                            // Value 3 uses the same picker on OK, but here cancel still continues
                            // to NewSecondActivity, as the default case does.
                            case 3:
                                new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                                    @Override
                                    public void getOk(String flag) {
                                        Intent wifiIntent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                                        wifiIntent.putExtra("only_access_points", true);
                                        wifiIntent.putExtra("extra_prefs_show_button_bar", true);
                                        wifiIntent.putExtra("extra_prefs_set_back_text", "");
                                        wifiIntent.putExtra("extra_prefs_set_next_text", "下一步");
                                        wifiIntent.putExtra("wifi_enable_next_on_connect", true);
                                        startActivityForResult(wifiIntent, 50);
                                    }

                                    @Override
                                    public void getCancel(String flag) {
                                        Intent intent = new Intent(mCurrentActivity, NewSecondActivity.class);
                                        CameraInputNetActivity.this.startActivityForResult(intent, REQUEST_CODE);
                                    }
                                }, R.string.tips, R.string.dialog_camera_input).show();
                                break;
                            default:
                                // For example, a wifiInfo of 1 or 4 skips every dialog and goes
                                // straight to NewSecondActivity.
                                Intent intent = new Intent(mCurrentActivity, NewSecondActivity.class);
                                CameraInputNetActivity.this.startActivityForResult(intent, REQUEST_CODE);
                                break;
                        }
                    }
                });
                break;
            case R.id.btn_other:
                // The callback acts only on "0", which opens OtherCameraActivity. Any other value
                // does nothing here.
                new PhotoDialog(mCurrentActivity, new DiaSexCallk() {
                    @Override
                    public void getDtata(String dtata) {
                        if (dtata.equals("0")) {
                            openActivity(OtherCameraActivity.class);
                        }
                    }
                },"手动绑定","局域网扫描");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the NewSecondActivity request is handled. A null intent or a missing extras bundle
        // returns without any toast.
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 = scan succeeded, 2 = scan failed
            if (bundle.getInt("result_type") == 1) {
                String mResultStr = bundle.getString("result_string");
                Log.e("扫描结果","扫描结果: "+mResultStr);
                try {
                    // A reply that is not JSON, or is JSON without "ID", throws JSONException and
                    // shows the not-a-camera toast. For example, {"ID":"X"} passes "X" on as the
                    // "id" extra.
                    JSONObject jsonObject = new JSONObject(mResultStr);
                    String mac = jsonObject.getString("ID");

                    Intent intent = new Intent(mCurrentActivity, CameraInputNetHintActivity.class);
                    intent.putExtra("id", mac);
                    startActivity(intent);
                    // Finishing here means back from the hint screen does not return to this step.
                    finish();
                } catch (JSONException e) {
                    toastS("您扫描的不是摄像头设备");
                    e.printStackTrace();
                }

            } else if (bundle.getInt("result_type") == 2) {
                // Bundle.getInt gives 0 when "result_type" is absent, so such a reply, like any
                // value other than 1 or 2, is silently ignored.
                toastS("解析二维码失败");
            }
        }
    }


}
