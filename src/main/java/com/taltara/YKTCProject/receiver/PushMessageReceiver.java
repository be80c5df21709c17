/*
 * Handles callbacks from the JPush SDK. Several only log, and the tag, alias and mobile-number
 * results go to the TagAliasOperatorHelper singleton before the base class sees them; the two
 * notification callbacks do the real work. Both notification paths turn the notification's extras
 * into a flat string map with getMapForJson and read fields through isNull, so a missing key reads
 * as "". Opening a notification sends local broadcasts chosen by the "type" extra and then starts
 * TestActivity. An arriving notification rebroadcasts the raw extras and may post a sticky
 * EventBus event. The fields id, device_id and type are shared by these two callbacks within one
 * receiver instance.
 */
package com.taltara.YKTCProject.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.ui.activity.TestActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.TagAliasOperatorHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    /**
     * onNotifyMessageOpened writes all three of these and onNotifyMessageArrived writes only type.
     * They start out null, so onNotifyMessageArrived logs device_id as null unless
     * onNotifyMessageOpened already ran on the same instance.
     */
    private String id, device_id, type;

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }


    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }


    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage);
        // Each of the four result callbacks hands the result to the helper first and then calls
        // super, so the helper always sees it before the base class handles it.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onAliasOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /*
    通知与页面的交互
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);

        String data = String.valueOf(message.notificationExtras);
        String title = message.notificationTitle;
        String content = message.notificationContent;
        // Every value in this map is a string, because getMapForJson reads each one with
        // getString. Extras that are absent or not JSON give an empty map: every field is "".
        Map<String, String> alarmMap = getMapForJson(data);
        if (alarmMap == null) {
            alarmMap = new HashMap<String, String>();
        }

        Log.e("接收消息转换", alarmMap.toString());

        // isNull turns a missing key into "", so id, device_id and type are never null after these
        // lines and the equals checks below cannot throw.
        id = isNull(alarmMap.get("id"));
        String gatewayType = isNull(alarmMap.get("gateway_type"));
        device_id = isNull(alarmMap.get("device_id"));
        type = isNull(alarmMap.get("type"));

        Log.e("推送接收详细消息", "id = " + id + " gateway_type = " + gatewayType + " device_id =" + device_id + " type = " + type);


        // Type "1" sends three local broadcasts in order: a view switch with pager "1", a gateway
        // selection keyed by device_id, then UPDATEDESHENG carrying device_id. Type "2" sends only
        // the first two, with pager "2". Any other value, including "", sends none. Example:
        // extras {"type":"2","device_id":"A1"} give pager "2" and macid "A1".
        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
            Intent switchControlView = new Intent(Constants.SWITCHCONTROLVIEW);
            switchControlView.putExtra("mainpager", "1");
            switchControlView.putExtra("pager", "1");
            LocalBroadcastManager.getInstance(context).sendBroadcast(switchControlView);
            Intent userSelectGateway = new Intent(Constants.USERSELECTGATEWAY);
            userSelectGateway.putExtra("macid", device_id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(userSelectGateway);
            Intent intent = new Intent(Constants.UPDATEDESHENG);
            intent.putExtra("device_id", device_id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
//            切换到对应页面并切换网关
            Intent switchControlView = new Intent(Constants.SWITCHCONTROLVIEW);
            switchControlView.putExtra("mainpager", "1");
            switchControlView.putExtra("pager", "2");
            LocalBroadcastManager.getInstance(context).sendBroadcast(switchControlView);

            Intent userSelectGateway = new Intent(Constants.USERSELECTGATEWAY);
            userSelectGateway.putExtra("macid", device_id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(userSelectGateway);
        }


        // This runs for every opened notification whatever its type. Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an
        // Activity, as a receiver's context is.
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("device_id", device_id);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // Only the values my_extra1, my_extra2 and my_extra3 are told apart below, and each branch
        // only logs.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.e(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        // Any Throwable from parsing, broadcasting or posting is caught and logged here, so a bad
        // payload does not propagate back into the SDK's callback.
        try {
            String data = String.valueOf(notificationMessage.notificationExtras);

            String title = notificationMessage.notificationTitle;
            String content = notificationMessage.notificationContent;


            Log.e("接收消息MyJPushMessageRece", "title = " + title + " content = " + content + " types =" + data);

            // String.valueOf turns missing extras into the four-letter text "null", so this check
            // passes for every arriving notification and the JPDATA broadcast carries the raw
            // extras text under the key "data".
            if (data != null && data.length() > 0) {
                Intent intent = new Intent("android.intent.action.JPDATA");
                intent.putExtra("data", data);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                Map<String, String> alarmMap = getMapForJson(data);
                Log.e("接收消息转换", String.valueOf(alarmMap));
                // A null map from a parse failure, or a JSON object with no keys, skips all field
                // handling.
                if (null != alarmMap && alarmMap.size() > 0) {
                    Logger.e(TAG, "device_id = " + device_id);
                    String is_linkage = isNull(alarmMap.get("is_linkage"));
                    String serial_no = isNull(alarmMap.get("serial_no"));
                    String state = isNull(alarmMap.get("state"));
                    // This assigns the shared field, not a local; isNull keeps it non-null, so
                    // type.equals below cannot throw.
                    type = isNull(alarmMap.get("type"));

                    Logger.e(TAG, "is_linkage = " + is_linkage
                            + " serial_no = " + serial_no + " state = "
                            + state + "device_id = " + device_id + " type = " + type);
                    // MESSAGE_SWITCH defaults to false, so while it has never been saved, every
                    // type "1" notification is posted. postSticky keeps the latest MQTTMessage in
                    // EventBus, so subscribers that register later still receive it, and a newer
                    // sticky MQTTMessage replaces the old one.
                    boolean messageSwitch = PreferenceUtils.getBoolean(Constants.MESSAGE_SWITCH, false);
                    if (type.equals("1")){
                        if (!messageSwitch) {
                            MQTTMessage mqttMessage = new MQTTMessage();
                            mqttMessage.setTopic("火警消息");
                            mqttMessage.setMessage(content);
                            EventBus.getDefault().postSticky(mqttMessage);
                        }
                    }
                    if (TextUtils.isEmpty(is_linkage)) {
                        "1".equals(is_linkage);
                    }

                }

            }
        } catch (Throwable e) {
            Log.e("Throwable", String.valueOf(e));
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    private String isNull(String s) {
        // Returns s unchanged when it has at least one character and "" otherwise, so callers
        // always get a non-null string: isNull(null) and isNull("") both give "", while
        // isNull("0") gives "0".
        if (null != s && s.length() > 0) {
            return s;
        }
        return "";
    }

    /**
     * 将json格式的字符串转换成map对象
     *
     * @param jsonStr json字符串
     * @return 解析后的map，解析失败时返回null
     */
    public Map<String, String> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            // Text that is not a JSON object throws here, the text "null" included, so control
            // jumps to the catch and the method ends by returning null.
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            Map<String, String> valueMap = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                // getString converts non-string values to text, so {"type":1} gives "1" and a
                // nested object gives its JSON text. Only top-level keys are read, which keeps the
                // map flat.
                value = jsonObject.getString(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            // The stack trace goes to standard error rather than through Log, and the null
            // returned below is the only failure signal callers receive.
            e.printStackTrace();
        }
        return null;
    }
}
