/*
 * Category node with id, image and name, plus ChildrenBean1 children that have no children list of
 * their own, so nesting stops at two levels.
 */
package com.dorrivik.jz.bean;

import java.util.List;

public class ChildrenBean {
    /**
     * children : [{"id":"1","image":"","name":"酒精显示"},{"id":"2","image":"","name":"酒精显示"},{"id":"3","image":"","name":"酒精显示"},{"id":"4","image":"","name":"酒精显示"}]
     * id : 1
     * image :
     * name : Name
     */

    public String id;
    public String image;
    public String name;
    public List<ChildrenBean1> children;
}
