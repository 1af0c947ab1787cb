/*
 * Reply to a password change: status code and message only.
 */
package com.fenremex.yiqiyue.bean;

public class PwdBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
