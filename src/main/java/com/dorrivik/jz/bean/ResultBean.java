/*
 * One broad, flat response holder carrying profile, verification, store, order, billing, version
 * and message fields. A response fills only the subset it returns, and the fields it does not set
 * stay null by Java default. It extends BaseBean and implements Serializable. Serializing it also
 * writes dataList, whose DataListBean elements are Serializable too. Every value is a String,
 * including money, coordinates, counts and statuses.
 */
package com.dorrivik.jz.bean;

import java.io.Serializable;
import java.util.List;

public class ResultBean extends BaseBean implements Serializable{

    public String id;
    public String authStatus;
    public String businessPermits;
    public String type;
    public String bmImage;
    public String zmImage;
    /**
     * Coordinates are strings and must be parsed before numeric use; storeLat/storeLon and
     * masterLat/masterLon use the same form.
     */
    public String lon;
    public String lat;
    public String provinceCityDistrict;
    public String phone;
    public String name;
    public String sex;
    public String wxId;
    public String wxName;
    public String detail;
    public String storeDesc;
    public String grAuthId;
    public String qyAuthId;
    public String nickName;
    public String icon;
    public String payPassword;
    public String addressName;
    public String grCheckStatus;
    public String qyCheckStatus;
    public String reason;
    public String dealContent;
    public String score;
    public String onlineTime;
    public String pageSize;
    public String totalPage;
    /**
     * Money fields such as totalMoney, balance and payMoney are strings, so compare or add them
     * only after parsing.
     */
    public String totalMoney;
    public String balance;
    public String payMoney;
    public String dpj;
    public String ypj;
    public String storePhone;
    public String income;

    public String categoryPrice;
    public String categoryPriceTxt;
    public String precautions;
    public String isBill;
    public String status;
    public String workStatus;
    public String isBind;
    public String bankCode;
    public String jiedanDate;
    public String storeName;
    public String storeIcon;
    public String storeLat;
    public String storeLon;
    public String customerName;
    public String customerPhone;
    public String orderId;
    public String categoryName;
    public String payDate;
    public String cancelDate;
    public String cancelParty;
    public String completeDate;
    public String categoryIcon;
    public String arrive;
    public String notArrived;

    //上传图片 接口
    public List<String> images;

    //消息列表
    public String appendMoney;
    public String newMsg;

    //详情
    public String appendId;
    public String yjCategoryName;
    public String ejCategoryName;
    public String hopeTime;
    public String content;
    public String createDate;
    public String doorFee;
    public String arriveDate;
    public String masterLat;
    public String masterLon;

    /**
     * versionNumber, versionName, updataAddress and updesc are grouped together as the version
     * fields.
     */
    public String versionNumber;
    public String versionName;
    public String updataAddress;
    public String updesc;

    //结算
    public String txsxf;
    public String appendPayStatus;
    public String ljtx;

    //消息
    public String totalCount;
    public String orderCount;

    //指派师傅
    public List<DataListBean> dataList;

    //零件结算
    public String feedbackType;//消息类型

    public String jobNumber;

    public String moveCode;//移机码
    public String uid;


}
