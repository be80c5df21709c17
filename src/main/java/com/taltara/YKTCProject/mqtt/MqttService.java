package com.taltara.YKTCProject.mqtt;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * A Paho client with the options of its builder. Connection results and incoming messages go to
 * the MqttCallBack handed to connect.
 */
public class MqttService {

    private final String serverUrl;
    private String clientId;
    private final MqttConnectOptions options;
    private volatile MqttAsyncClient client;
    private IMqttToken connecting, disconnecting;

    private MqttService(Builder builder) {
        this.serverUrl = builder.serverUrl;
        this.clientId = builder.clientId;
        options = new MqttConnectOptions();
        options.setAutomaticReconnect(builder.autoReconnect);
        options.setCleanSession(builder.cleanSession);
        options.setKeepAliveInterval(builder.keepAliveInterval);
        if (builder.userName != null) {
            options.setUserName(builder.userName);
        }
        if (builder.passWord != null) {
            options.setPassword(builder.passWord.toCharArray());
        }
    }

    private MqttAsyncClient client() throws MqttException {
        if (client == null) {
            client = new MqttAsyncClient(serverUrl, clientId, new MemoryPersistence());
        }
        return client;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Takes a new client id; the next connect uses a new client with it.
     */
    public void setClintId(String clientId) {
        this.clientId = clientId;
        close();
    }

    /**
     * Lets a client go on a thread of its own: Paho closes no client that is still connecting,
     * disconnects none from its callbacks, and never ends a connection closed while disconnecting, so
     * this waits for its pending connect and disconnect, then disconnects and closes it.
     */
    private static void release(final MqttAsyncClient c, final IMqttToken... pending) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (IMqttToken token : pending) {
                    try {
                        if (token != null) {
                            token.waitForCompletion();
                        }
                    } catch (MqttException ignored) {
                        // it failed: nothing more to wait for
                    }
                }
                try {
                    if (c.isConnected()) {
                        c.disconnect(0).waitForCompletion();
                    }
                    c.close(true);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }, "mqtt-release").start();
    }

    public void connect(final MqttCallBack callBack) {
        try {
            final MqttAsyncClient c = client();
            c.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    callBack.connectionLost(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    if (c == client) {
                        callBack.messageArrived(topic, message, message.getQos());
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    callBack.deliveryComplete(token);
                }
            });
            connecting = c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // A client replaced (setClintId) while it was still connecting is let go by release.
                    if (c == client) {
                        callBack.connectSuccess(asyncActionToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (c == client) {
                        callBack.connectFailed(asyncActionToken, exception);
                    }
                }
            });
        } catch (MqttException e) {
            callBack.connectFailed(null, e);
        }
    }

    public void subscribe(String topic, int qos) throws MqttException {
        client().subscribe(topic, qos);
    }

    /**
     * Nothing to do once the connection is gone: the session is clean.
     */
    public void unsubscribe(String topic) throws MqttException {
        if (isConnected()) {
            client.unsubscribe(topic);
        }
    }

    /**
     * At once: Paho would otherwise hold the connection up to 30 s for work that nothing here waits for.
     */
    public void disconnect() throws MqttException {
        disconnecting = client().disconnect(0);
    }

    /**
     * Also right after disconnect or while connecting: the client then closes once that is done.
     */
    public void close() {
        if (client != null) {
            release(client, connecting, disconnecting);
            client = null;
            disconnecting = null;
        }
    }

    public static class Builder {
        private boolean autoReconnect;
        private boolean cleanSession = true;
        private String clientId;
        private String serverUrl;
        private int keepAliveInterval = 60;
        private String userName;
        private String passWord;

        public Builder autoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder cleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        // 主题由调用方连接后自己订阅
        public Builder topic(String topic) {
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder keepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder passWord(String passWord) {
            this.passWord = passWord;
            return this;
        }

        public MqttService bulid(Context context) throws MqttException {
            MqttService service = new MqttService(this);
            service.client();
            return service;
        }
    }
}
