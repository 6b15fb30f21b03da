/*
 * BaseBean subclass adding dataList, a list of strings.
 */
package com.dorrivik.jz.bean;

import java.util.List;

public class UploadImageBean extends BaseBean{


    public List<String> dataList;
}
