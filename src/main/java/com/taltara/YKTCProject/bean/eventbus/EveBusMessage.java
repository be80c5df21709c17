package com.taltara.YKTCProject.bean.eventbus;

/**
 * A plain event: its type says what happened (see EveBusUtil), the message carries one value.
 */
public class EveBusMessage {
    String type;
    String message;

    public EveBusMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
