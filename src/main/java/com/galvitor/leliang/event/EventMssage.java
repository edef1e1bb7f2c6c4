/*
 * Immutable event pairing an action string with a payload of any type, both fixed by the
 * constructor and read through getters.
 */
package com.galvitor.leliang.event;

/**
 * EventBus消息，action区分事件，见EventActionUtil
 */
public class EventMssage<T> {

    private String action;
    private T data;

    public EventMssage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
