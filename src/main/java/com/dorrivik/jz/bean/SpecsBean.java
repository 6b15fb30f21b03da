/*
 * Specification group with an id and a name, whose selectable options are the AttributesBean
 * entries in attributes, as in the sample above.
 */
package com.dorrivik.jz.bean;

import java.util.List;

public class SpecsBean {

    /**
     * attributes : [{"beginCreateDate":"","createBy":"","createDate":"","endCreateDate":"","id":"1","image":"","name":"9999","remarks":"","shop":"","sort":"0","updateBy":"","updateDate":""},{"beginCreateDate":"","createBy":"","createDate":"","endCreateDate":"","id":"2","image":"","name":"9999","remarks":"","shop":"","sort":"0","updateBy":"","updateDate":""},{"beginCreateDate":"","createBy":"","createDate":"","endCreateDate":"","id":"3","image":"","name":"9999","remarks":"","shop":"","sort":"0","updateBy":"","updateDate":""}]
     * id : 1
     * name : 通用
     */

    public String id;
    public String name;
    /**
     * Each attribute carries its own id, name and sort. Sort is a string, so order by it only
     * after parsing.
     */
    public List<AttributesBean> attributes;
}
