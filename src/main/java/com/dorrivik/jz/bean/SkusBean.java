package com.dorrivik.jz.bean;

import java.util.List;

/**
 * Inventory and both prices are strings, e.g. "999" and "1.2".
 */
public class SkusBean {

    /**
     * id : 1
     * image :
     * inventory : 999
     * price : 1.2
     * specNames : 9999 - 512G - 蓝色 - 2
     * specs : ["9999 - 9999 - 9999","512G","蓝色","2"]
     * teamPrice : 1.2
     */

    public String id;
    public String image;
    public String inventory;
    public String price;
    /**
     * The example shows this as the specs entries joined with " - ".
     */
    public String specNames;
    public String teamPrice;
    public List<String> specs;
}
