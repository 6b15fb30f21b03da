/*
 * Extends BaseBean with identity, region and review fields; categoryName is a list here, unlike
 * the single string in ResultBean.
 */
package com.dorrivik.jz.bean;

import java.util.List;

public class settleInDetailBean extends BaseBean {
    //个人信息
    public String name;
    public String phone ;
    public String zmImage ;
    public List<String> categoryName ;
    public String provinceCityDistrict;
    public String qyAuthId;
    public String  grAuthId;
    //    审核原因
    public String reason;
    public String businessPermits;
    public String bmImage;
  }
