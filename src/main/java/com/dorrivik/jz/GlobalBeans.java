/*
 * Built once when the class loads, so getSelf() always returns the same holder, and every caller
 * shares its one EventCenter.
 */
package com.dorrivik.jz;

import com.dorrivik.jz.biz.EventCenter;

/**
 * Holder of the app's shared objects.
 */
public class GlobalBeans {
    private static final GlobalBeans self = new GlobalBeans();
    private final EventCenter eventCenter = new EventCenter();

    public static GlobalBeans getSelf() {
        return self;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
