/*
 * Callback contract App implements to receive MQTT events: arriving messages with their QoS,
 * delivery completion, a lost connection, and the success or failure of a connect attempt.
 */
package com.taltara.YKTCProject.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MqttCallBack {

    void messageArrived(String topic, MqttMessage message, int qos);

    void deliveryComplete(IMqttDeliveryToken token);

    void connectionLost(Throwable cause);

    void connectSuccess(IMqttToken asyncActionToken);

    void connectFailed(IMqttToken asyncActionToken, Throwable cause);

}
