/*
 * Reply to an SMS send request: status code and message only.
 */
package com.fenremex.yiqiyue.bean;

public class SmsBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
