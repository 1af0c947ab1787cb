/*
 * Response for a single home article, read by Gson: status, message and one item with the
 * article's title, body, author name and photo, creation time and whether the current user has
 * liked it.
 */
package com.fenremex.yiqiyue.bean;

public class HomeDetailsBean {
    private int status;
    private String msg;
    private ItemsBean items;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ItemsBean getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;
        private String content;
        private String iphoto;
        private String upname;
        private String createTime;
        /**
         * Gson fills this from the JSON key "isZan"; it is read through isIsZan.
         */
        private boolean isZan;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIphoto() {
            return iphoto;
        }

        public String getUpname() {
            return upname;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * False when the response has no "isZan" key.
         */
        public boolean isIsZan() {
            return isZan;
        }
    }
}
