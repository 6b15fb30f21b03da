package com.dorrivik.jz.bean;

/**
 * Numeric-looking fields are strings and may carry units.
 */
public class GoodsListBean {


    /**
     * amount : null
     * count : 5张
     * gid : 1
     * goodsSkuSpecs : 酒精显示
     * id : 1
     * image :
     * name : 克订货代发
     * price : 9999
     */

    public String amount;
    /**
     * Includes a unit suffix, e.g. "5张".
     */
    public String count;
    public String gid;
    public String goodsSkuSpecs;
    public String id;
    public String image;
    public String name;
    public String price;
}
