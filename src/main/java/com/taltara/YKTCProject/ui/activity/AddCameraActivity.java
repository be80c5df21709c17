/*
 * Entry screen for adding a camera, offering two routes. Scanning opens HuaWeiCaptureActivity once
 * the camera permission group is granted. Manual entry opens SeriesNumSearchActivity with a "type"
 * extra of 0.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.PermissionCallBack;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.MyPermissionUtils;

/**
 * 添加摄像头
 */
public class AddCameraActivity extends BaseActivity {


    @BindView(R.id.btn_other)
    TextView btnOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        setTitle("添加摄像头");
        // Reuses the add-device layout and relabels its second button as manual entry.
        btnOther.setText("手动添加");
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_scan, R.id.btn_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                // The scanner opens only from onGranted, so nothing happens on this tap if the
                // permission is refused.
                MyPermissionUtils.permissionGroup("CAMERA", new PermissionCallBack() {
                    @Override
                    public void onGranted() {
                        openActivity(HuaWeiCaptureActivity.class);
                    }
                });

                break;
            case R.id.btn_other:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                openActivity(SeriesNumSearchActivity.class, bundle);
                break;
        }
    }

}
