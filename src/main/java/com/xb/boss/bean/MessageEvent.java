package com.xb.boss.bean;

/**
 * EventBus message; BaseActivity refreshes its screen on "onRefresh".
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
