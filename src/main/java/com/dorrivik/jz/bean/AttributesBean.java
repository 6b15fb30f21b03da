package com.dorrivik.jz.bean;

/**
 * One entry of SpecsBean.attributes. Every field is a String, including the numeric-looking ones.
 */
public class AttributesBean {


    /**
     * beginCreateDate :
     * createBy :
     * createDate :
     * endCreateDate :
     * id :
     * image :
     * name : 酒精显示
     * remarks :
     * shop :
     * sort : 0
     * updateBy :
     * updateDate :
     */

    public String beginCreateDate;
    public String createBy;
    public String createDate;
    public String endCreateDate;
    public String id;
    public String image;
    public String name;
    public String remarks;
    public String shop;
    /**
     * Arrives as text such as "0", so parse it before sorting numerically.
     */
    public String sort;
    public String updateBy;
    public String updateDate;
}
