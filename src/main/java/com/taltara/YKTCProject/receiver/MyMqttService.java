/*
 * Ties the app-wide MQTT client in App to this service's lifetime: every start command calls
 * check, and destroying the service calls destory before the framework cleanup.
 */
package com.taltara.YKTCProject.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taltara.YKTCProject.mqtt.App;

/**
 * Keeps the MQTT connection of mqtt.App up while it runs.
 */
public class MyMqttService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        App.getInstance().check();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        App.getInstance().destory();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
