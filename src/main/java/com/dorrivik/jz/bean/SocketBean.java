/*
 * Socket message envelope: a command string plus a DataBean payload, matching the sample's command
 * and data keys.
 */
package com.dorrivik.jz.bean;

public class SocketBean {

    /**
     * command : 2
     * data : {"id":"628","content":"暴击拳","masterId":"","cExpectSchedule2":"0","userId":"7","skillsId":"9","skillsName":"08","namber":"35","addressLat":"30.56623772181104","skillsIcon":"","addressLon":"104.07151139196777"}
     */

    public String command;
    public DataBean data;
}
