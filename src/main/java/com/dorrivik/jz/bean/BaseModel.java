/*
 * Empty marker interface: implementing it requires no methods and adds no state.
 */
package com.dorrivik.jz.bean;

public interface BaseModel {
}
