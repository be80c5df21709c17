/*
 * Handles push broadcasts from JPush and acts according to the intent action. Registration,
 * custom-message, rich-push, connection-change and unrecognised actions are only logged. A
 * received notification has its EXTRA JSON forwarded unchanged as a local
 * "android.intent.action.JPDATA" broadcast, and some of its fields are then logged. An opened
 * notification whose EXTRA names a type-1 gateway can send local broadcasts that switch the
 * control page and select that gateway, then bring up MainActivity. One catch around the whole
 * dispatch absorbs any exception, so a bad payload stops processing at the failing step without
 * crashing the receiver.
 */
package com.taltara.YKTCProject.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.taltara.YKTCProject.MainActivity;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag for every Logger call here; the LogUtils call in the opened-notification branch does not
     * use it.
     */
    private static final String TAG = "JIGUANG-Example";

    private NotificationManager mNotificationManager;

    private String message;


    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked. If the intent has no extras, bundle
            // is null and this call throws; the catch at the end absorbs it, and no branch runs.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", J: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知" + bundle.getString("cn.jpush.android.EXTRA"));
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知" + bundle.getString("cn.jpush.android.ALERT"));
                // Bundle.getInt yields 0 when the key is absent, so a missing ID is logged as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // The raw EXTRA string is broadcast under "data" before it is parsed, so local
                // listeners still receive it if the JSON parsing below fails.
                Intent intent1 = new Intent("android.intent.action.JPDATA");
                intent1.putExtra("data", bundle.getString("cn.jpush.android.EXTRA"));
                LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent1);
                // getInt and getString throw JSONException when a key is missing or has the wrong
                // type; the outer catch takes it. At this point only the log line is lost, because
                // the broadcast has already been sent.
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                Logger.e(TAG, "is_linkage = " + jsonObject.getInt("is_linkage") + " serial_no = " + jsonObject.getString("serial_no") + " state = " + jsonObject.getString("state"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.e("用户点击打开了通知   消息：" + bundle.getString("cn.jpush.android.EXTRA"));
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // A payload with an "id" key never reaches the navigation path: only the else
                // branch sends broadcasts or starts MainActivity.
                if (json.has("id")) {
                    String id = json.getString("id");
                } else {
                    if (json.has("gateway_type") && "1".equals(json.getString("gateway_type"))) {
                        // getString throws if "device_id" is absent, which ends processing in the
                        // outer catch. An empty value sends nothing and opens nothing.
                        if (!TextUtils.isEmpty(json.getString("device_id"))) {
                            // Type "1" selects pager "1" and type "2" selects pager "2". Both set
                            // mainpager "1" and then broadcast USERSELECTGATEWAY, with device_id
                            // as "macid", after the page switch.
                            if (json.has("type") && "1".equals(json.getString("type"))) {
                                Intent switchControlView = new Intent(Constants.SWITCHCONTROLVIEW);
                                switchControlView.putExtra("mainpager", "1");
                                switchControlView.putExtra("pager", "1");
                                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(switchControlView);
                                String macid = json.getString("device_id");
                                Intent userSelectGateway = new Intent(Constants.USERSELECTGATEWAY);
                                userSelectGateway.putExtra("macid", macid);
                                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(userSelectGateway);
                            } else if (json.has("type") && "2".equals(json.getString("type"))) {
                                Intent switchControlView = new Intent(Constants.SWITCHCONTROLVIEW);
                                switchControlView.putExtra("mainpager", "1");
                                switchControlView.putExtra("pager", "2");
                                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(switchControlView);
                                String macid = json.getString("device_id");
                                Intent userSelectGateway = new Intent(Constants.USERSELECTGATEWAY);
                                userSelectGateway.putExtra("macid", macid);
                                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(userSelectGateway);
                            }
                            // Runs for any non-empty device_id on a type-1 gateway, even when
                            // "type" is missing or is neither "1" nor "2". FLAG_ACTIVITY_NEW_TASK
                            // is required because the start comes from the application context and
                            // not from an Activity.
                            Intent mintent = new Intent(MyApplication.getContext(), MainActivity.class);
                            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(mintent);
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read in the form its value takes: NOTIFICATION_ID as an int,
        // CONNECTION_CHANGE as a boolean, EXTRA expanded into one line per JSON field, and any
        // other key through Bundle.get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey11:" + key + ", value11:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey22:" + key + ", value22:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA is logged and contributes no line to the result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                // This catch covers only EXTRA, so bad JSON drops that key's lines while the loop
                // goes on with the other keys. For example, {"state":"0"} adds
                // "key:cn.jpush.android.EXTRA, value: [state - 0]".
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }
}
