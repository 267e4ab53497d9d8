package com.brarenia.www.common.base.model.entity.eventbus;

/**
 * Base of the events posted on the EventBus; may carry a status code and a message.
 */
public class MessageEvent {

    private int status;
    private String message;

    public MessageEvent() {
    }

    public MessageEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
