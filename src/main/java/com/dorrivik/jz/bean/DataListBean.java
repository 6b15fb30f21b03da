package com.dorrivik.jz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so it can be passed whole. Every field is a String, a List<String> or a boolean.
 */
public class DataListBean implements Serializable {

    /**
     * checkDate :
     * image :
     * lat :
     * lon :
     * name : 附加公
     * orderId : 118239
     * address :
     * categoryName : 空调移机
     * id : 114
     * payMoney : 0
     * payDate :
     * hopeTime :
     * doorFee : 0.0
     * categoryIcon :
     * type :
     * checkStatus :
     * pm :
     * status : 未接单
     * value : 120件
     * masterId : 47
     * code : 12345  确认码
     * image :
     * distance : 综合距离:7.49公里
     */

    public String checkDate;
    public String image;
    public String lat;
    public String lon;
    public String name;
    public String orderId;
    public String address;
    public String categoryName;
    public String id;
    /**
     * Money comes as text in mixed forms, "0" for payMoney and "0.0" for doorFee, so parse it as a
     * decimal.
     */
    public String payMoney;
    public String payDate;
    public String hopeTime;
    public String doorFee;
    public String categoryIcon;
    public String type;
    public String checkStatus;
    public String pm;
    public String status;
    /**
     * Values carry unit suffixes, e.g. "120件", so they are not plain numbers.
     */
    public String value;
    public String masterId;
    public String code;
    /**
     * Display text such as "综合距离:7.49公里", not a bare number.
     */
    public String distance;
    public String isGreat;
    public String isWork;
    public String nickName;
    public String phone;

    //店铺详情
    public String storeName;
    public String storeDesc;
    public String storeIcon;
    /**
     * Java serialization of this bean needs the list held here to be a serializable List
     * implementation.
     */
    public List<String> images;

    //进入二级分类
    public String yjCategoryName;
    public String ejCategoryName;
    public String icon;
    public String provinceCityDistrict;
    //绑定
    public boolean check;
    //账单明细
    public String title;
    public String money;
    public String createDate;
    public String url;

//    收藏的
    public String contentUrl;
    public String content;
//    零件订单
    public String workStatus;
    //    收益
    public String addressName;
    //    详情
    public String score;
    public String greatCount;
    //    结算
    public String bankName;
    public String accountBank;
    public String cardNumber;
}
