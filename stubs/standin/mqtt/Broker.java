// Stand-in for the app's MQTT broker (port 1883): an embedded Moquette 0.15 broker with an in-memory store, plus publish() for the backend stand-in.
package standin.mqtt;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Broker {
    private static Server server;

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        Properties p = new Properties();
        p.setProperty(BrokerConstants.HOST_PROPERTY_NAME, System.getProperty("ykt.host", "127.0.0.1"));
        p.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        p.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        p.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        p.setProperty(BrokerConstants.PERSISTENT_STORE_PROPERTY_NAME, "");
        Server s = new Server();
        s.startServer(new MemoryConfig(p));
        server = s;
        System.out.println("[mqtt] broker on " + p.getProperty(BrokerConstants.HOST_PROPERTY_NAME) + ":" + port);
    }

    /** Publishes as the server side does; dropped (and logged) when no broker runs in this process. */
    public static synchronized void publish(String topic, String payload) {
        System.out.println("[mqtt] " + topic + " <- " + payload);
        if (server == null) {
            return;
        }
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).messageId(1)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "standin-backend");
    }
}
