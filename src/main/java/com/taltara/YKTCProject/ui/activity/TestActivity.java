/*
 * Reads id, device_id and type from the launching intent, logs them, and forwards at once to
 * another screen without showing a layout of its own. Type "0" opens DeviceJournalActivity with
 * the device id and type. Any other type, or none, opens MainActivity. The activity then finishes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.taltara.YKTCProject.MainActivity;

public class TestActivity extends Activity {

    private String id = "";
    private String device_id = "";
    private String type = "";
    private Intent intentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent!=null){
            id = intent.getStringExtra("id");
            device_id = intent.getStringExtra("device_id");
            type = intent.getStringExtra("type");
        }
        Log.e("推送跳转传参TestActivity","id = "+id+" device_id = "+device_id+" type = "+type);
        if (!TextUtils.isEmpty(type)&&"0".equals(type)){
            //单设备 设备日志
            intentActivity = new Intent(TestActivity.this,DeviceJournalActivity.class);
            // The device id is passed under the key "id"; the incoming "id" extra is only logged.
            intentActivity.putExtra("id",device_id);
            intentActivity.putExtra("type",type);
        }else{
            //跳转首页
            intentActivity = new Intent(TestActivity.this, MainActivity.class);
        }
        // The new-task flag starts the target in a new task when needed.
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentActivity);
        finish();
    }
}
