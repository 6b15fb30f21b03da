package com.dorrivik.jz.bean;

/**
 * Leaf of ChildrenBean, so nesting stops at this level.
 */
public class ChildrenBean1 {

    /**
     * id : 1
     * image :
     * name : 酒精显示
     */

    public String id;
    public String image;
    public String name;
}
