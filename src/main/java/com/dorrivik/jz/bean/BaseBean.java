package com.dorrivik.jz.bean;

/**
 * Reply envelope: result "0" = success, resultNote = message.
 */
public class BaseBean {
    public String result;
    public String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
