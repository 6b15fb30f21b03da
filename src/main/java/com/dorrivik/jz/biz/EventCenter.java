package com.dorrivik.jz.biz;

import org.greenrobot.eventbus.EventBus;

/**
 * App events, posted on EventBus as the EventType itself.
 */
public class EventCenter {
    public enum EventType {
        EVT_UNHANDLE_LIST, EVT_LOGOUT
    }

    public void sendType(EventType type) {
        EventBus.getDefault().post(type);
    }

    public void evtLogout() {
        sendType(EventType.EVT_LOGOUT);
    }
}
