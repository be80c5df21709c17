/*
 * Hint screen shown after a camera ID has been scanned. It keeps the "id" extra it was started
 * with. OK first checks Utils.isOPen: if that returns false, a popup offers the system location
 * settings; otherwise the ID goes on to CameraSetWifiActivity and this screen closes. The other
 * button opens ResetCameraActivity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.view.PopupUtil;

/**
 * 描述: 摄像头入网提示页面
 */
public class CameraInputNetHintActivity extends BaseActivity {
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Stays null if the intent has no "id" extra, and is then passed on as null.
     */
    private String macId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_input_net_hint);
        ButterKnife.bind(this);
        setTitle("摄像头入网");
        if(getIntent() != null){
            macId = getIntent().getStringExtra("id");
        }
    }

    @OnClick({R.id.btn_ok, R.id.btn_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (!Utils.isOPen(mCurrentActivity)){
                    // btnOk is bound as a field because it anchors this popup. Fail does nothing,
                    // so the user stays here.
                    PopupUtil.getInstance().showPopWindow(mCurrentActivity, btnOk, R.string.dialog_location, R.string.dialog_location_camera, 0, R.string.pop_wifi_ok, new IClick() {
                        @Override
                        public void Success() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // This screen handles no activity result, so after returning the user
                            // taps OK again and isOPen is checked afresh.
                            startActivityForResult(intent,0);
                        }

                        @Override
                        public void Fail() {

                        }
                    });

                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", macId);
                    // Forwards the same ID under the same "id" key and closes this screen, so back
                    // skips it.
                    openActivityAndCloseThis(CameraSetWifiActivity.class, bundle);
                }

                break;
            case R.id.btn_no:
                // This screen stays open under ResetCameraActivity.
                openActivity(ResetCameraActivity.class);
                break;
        }
    }

}
