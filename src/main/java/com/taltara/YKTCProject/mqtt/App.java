/*
 * Keeps one shared MQTT connection for the user id stored in preferences and turns its messages
 * into EventBus events. getInstance lazily creates the singleton, and check() then builds and
 * connects the MqttService through init(), does nothing while connected, or reconnects with a
 * fresh client id. After a successful connect, mqttCallBack subscribes to the user's topic and
 * posts each payload as a sticky MQTTMessage. destory() disconnects, unsubscribes, closes and
 * drops the singleton, so the next getInstance starts over.
 */
package com.taltara.YKTCProject.mqtt;

import android.util.Log;

import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.net.UrlConstants;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;

import java.util.UUID;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class App {
    public MqttService mqttService;
    public static App app;
    /**
     * Computed once when the instance is built, so a changed UID takes effect only after destory()
     * clears the singleton and getInstance() creates a new App.
     */
    public String topic = "dt2014/50835/" + PreferenceUtils.getString(Constants.UID);
    /**
     * A random UUID plus the UID plus the current millis gives each App its own client id.
     */
    public String clintid = UUID.randomUUID().toString() + PreferenceUtils.getString(Constants.UID) + System.currentTimeMillis();
    public final static String TAG = "mqtt消息";

    public static App getInstance() {
        if (app == null) {
            app = new App();
        }
        return app;
    }

    public void check() {
        if (mqttService == null) {
            Log.e(TAG, "mqtt没有，初始化一下");

            init();
        } else {
            if (mqttService.isConnected()) {
                Log.e(TAG, "mqtt连着呢");
            } else {
                Log.e(TAG, "mqtt断开了，连一下");
                reconect();


            }
        }

    }

    public void init() {
        try {
            if (mqttService == null) {
                mqttService = new MqttService.Builder()
                        .autoReconnect(false)
                        .cleanSession(true)
                        .clientId(clintid)
                        .topic(topic)
                        .serverUrl("tcp://" + UrlConstants.host("203.0.113.10") +
                                ":" + "1883")
                        .keepAliveInterval(20)
                        .userName("admin")
                        .passWord("YOUR_MQTT_PASSWORD")
                        .bulid(MyApplication.getContext());
            }

            // If the builder throws, mqttService stays null and the next check() runs init()
            // again; every exception here is only logged.
            mqttService.connect(mqttCallBack);
        } catch (Exception e) {
            Log.e("MQTT失败connect: ", e.getMessage());
            e.printStackTrace();
        }
    }

    public void reconect() {
        if (mqttService != null && !mqttService.isConnected()) {

            // Sets a new id before every reconnect, built like clintid but with a new UUID and
            // timestamp; the clintid field itself is not updated.
            mqttService.setClintId(UUID.randomUUID().toString() + PreferenceUtils.getString(Constants.UID) + System.currentTimeMillis());
            mqttService.connect(mqttCallBack);
        }
    }

    public void destory() {
        try {
            if (mqttService != null) {
                if (mqttService.isConnected()) {
                    try {
                        mqttService.disconnect();
                    } catch (Exception e) {
                        Log.e("mq关闭报错disconnect？: ", e.toString());
                    }
                }
                mqttService.unsubscribe(topic);
                mqttService.close();
                mqttService = null;
            }
        } catch (Exception e) {
            Log.e("mq关闭报错？: ", e.toString());
        }
        // Cleared even when teardown throws, so the next getInstance() builds a new App with a
        // recomputed topic and client id.
        app = null;

    }

    public MqttCallBack mqttCallBack = new MqttCallBack() {
        @Override
        public void messageArrived(String topic, MqttMessage message, int qos) {

            Log.e(TAG, App.this.topic + ";qos:" + message.getQos() + ";retained:" + message.isRetained());
            // Decodes the payload with the platform default charset.
            String msg = new String(message.getPayload());
            Log.e(TAG, "收到消息:" + msg);
            MQTTMessage mqttMessage = new MQTTMessage();
            mqttMessage.setMessage(msg);
            // The event carries App.this.topic, the subscribed topic, not the topic argument that
            // this parameter name shadows.
            mqttMessage.setTopic(App.this.topic);
            Log.e("主题", App.this.topic);
            // Sticky posting keeps the latest MQTTMessage, so subscribers that register later
            // still receive it.
            EventBus.getDefault().postSticky(mqttMessage);
        }


        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

        @Override
        public void connectionLost(Throwable cause) {
            try {

                Log.e("MQTT断开连接: ", cause.toString());
            } catch (Exception e) {

            }
        }

        @Override
        public void connectSuccess(IMqttToken asyncActionToken) {
            try {

                Log.e("MQTT成功: ", asyncActionToken.toString());
                // Subscribes after every successful connect at QoS 2; with cleanSession(true) the
                // broker keeps no subscriptions from earlier sessions.
                mqttService.subscribe(topic, 2);

            } catch (Exception e) {

            }
        }

        @Override
        public void connectFailed(IMqttToken asyncActionToken, Throwable cause) {
            try {

                Log.e("MQTT失败: ", cause.toString());
            } catch (Exception e) {

            }
        }
    };


}
