/*
 * Screen for adding a camera by hand from a device ID and a camera password. initView looks up the
 * two inputs and two buttons and sends both buttons' clicks to onClick. The clear button empties
 * the ID field. The confirm button checks the ID and then the password and shows a toast for the
 * first one that is blank. The spinner listener and BridgeService callback methods all have empty
 * bodies, so any event they receive has no effect.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.BridgeService;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class OtherCameraActivity extends BaseActivity implements BridgeService.AddCameraInterface, AdapterView.OnItemSelectedListener, BridgeService.IpcamClientInterface, BridgeService.CallBackMessageInterface, View.OnClickListener {

    private EditText et_name;
    private ImageView btn_del;
    private EditText et_password;
    private TextView btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_password);
        setTitle("手动添加");
        initView();
    }

    /**
     * Lookups must follow setContentView in onCreate, or findViewById returns null for these ids.
     */
    private void initView() {
        et_name = findViewById(R.id.et_name);
        btn_del = findViewById(R.id.btn_del);
        et_password = findViewById(R.id.et_password);
        btn_ok = findViewById(R.id.btn_ok);

        btn_del.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    /**
     * Empty selection handlers: choosing a spinner item does nothing here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Search results from BridgeService are not used by this screen.
     */
    @Override
    public void callBackSearchResultData(int nIpcamClientInstance, String strMac, String strName, String strDeviceID, String strIpAddr, int nPort) {

    }

    @Override
    public void CallBackGetStatus(String strDID, String resultPbuf, int nResultLen) {

    }

    @Override
    public void callBackUserParams(String strDID, String cameraParamsStr, String wifiParamsStr, String otherParamStr, String recordParamStr, String alarmParamStr, String funSupport) {

    }

    @Override
    public void BSMsgNotifyData(String did, int type, int param) {

    }

    @Override
    public void CameraStatus(String did, int status) {

    }

    @Override
    public void BSSnapshotNotify(String DID, byte[] bImage, int len) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_del:
                // Only the ID field is cleared; the password keeps its text.
                et_name.setText("");
                break;
            case R.id.btn_ok:
                // trim makes a field holding only spaces count as empty, and the early return
                // means only one toast is shown per tap.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    toastS("请输入设备ID");
                    return;
                }
                // The password is checked only after the ID has passed its check.
                if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    toastS("请输入摄像头密码");
                    return;
                }
                break;
        }
    }
}
