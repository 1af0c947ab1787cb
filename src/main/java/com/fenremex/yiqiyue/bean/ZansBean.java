/*
 * Reply to a like or unlike request: status code and message only.
 */
package com.fenremex.yiqiyue.bean;

public class ZansBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
