/*
 * Fields of an outgoing chat message, mirroring the keys inside the sample's data object; the
 * sample's outer command key has no field here.
 */
package com.dorrivik.jz.bean;

public class SendmessageBean {

    /**
     * command : 2
     * data : {"msgType":"1","content":"搜索带svadasd","fromUserId":"33","userId":"4","lat":"35","lon":"64","type":"1","pageNo":"1"}
     */
    public String userId;
    public String from;
    public String content;
    public String msgType;
    public String type;
    public String extras;
    public String fromUserId;
    public String lat;
    public String lon;
    public String to;
    public String pageNo;
}
