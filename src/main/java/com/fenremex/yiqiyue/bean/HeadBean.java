/*
 * Upload response read by Gson: status code, message and the stored image paths as one string.
 */
package com.fenremex.yiqiyue.bean;

public class HeadBean {
    private int status;
    private String msg;
    // 上传后的图片路径，多个以 ; 分隔
    private String items;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getItems() {
        return items;
    }
}
