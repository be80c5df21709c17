package com.taltara.YKTCProject.bean.eventbus;

/**
 * A pushed message: the payload text and the topic it belongs to.
 */
public class MQTTMessage {
    String message;
    String topic;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
