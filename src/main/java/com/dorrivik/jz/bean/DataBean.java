/*
 * Chat or message record whose public String fields match the keys in the sample payload above,
 * with dataList holding DataListBean entries. SocketBean carries one DataBean as its data field,
 * so this is the payload shape of those socket messages.
 */
package com.dorrivik.jz.bean;

import java.util.List;

public class DataBean {

    /**
     * chatType : 2
     * content : 你是谁
     * createTime : 2018-08-14 11:32:08
     * dataList : [{"checkDate":"","name":"附加公","orderId":"118239","address":"","checkStatus":"","payMoney":0,"greatCount":0,"doorFee":0,"categoryName":"空调移机","masterId":"47","distance":"","image":"","lat":"","isGreat":"0","id":"114","checkStatus":"","cardNumber":"","isWork":"2","title":"","pm":"","status":"未接单","phone":"","payDate":"","hopeTime":"","code":"47","categoryIcon":"","lon":"","type":""},{"checkDate":"","name":"附加公","orderId":"279","address":"","checkStatus":"","payMoney":0,"greatCount":0,"doorFee":0,"categoryName":"空调移机","masterId":"","distance":"","image":"","lat":"","isGreat":"0","id":"64","checkStatus":"","cardNumber":"","isWork":"","title":"","pm":"","status":"未接单","phone":"","payDate":"","hopeTime":"","code":"","categoryIcon":"","lon":"","type":""}]
     * fromId : 6
     * msgType : 1
     * totalCount : 2
     * unreadCount : 12
     */

    public String chatType;
    public String content;
    public String createTime;
    public String fromId;
    public String msgType;
    /**
     * Counts such as totalCount and unreadCount are held as strings, for example "2" and "12" in
     * the sample, so callers must parse them before doing arithmetic.
     */
    public String totalCount;
    public String unreadCount;
    public String id;
    public String from;
    public String to;
    public String toId;
    public String extras;
    public String chatDate;
    public String totalPage;
    public String selfAvatar;
    public List<DataListBean> dataList;
}
