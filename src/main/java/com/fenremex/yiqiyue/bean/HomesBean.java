/*
 * Response for the home article list, read by Gson: status, message and a list of article
 * summaries under "items". Each summary carries an id, title, cover image, text, creation time and
 * three counters.
 */
package com.fenremex.yiqiyue.bean;

import java.util.List;

public class HomesBean {
    private int status;
    private String msg;
    /**
     * Null when the response has no "items" array, and an empty list when the array is empty, so
     * callers must handle both.
     */
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * Article id; a missing key gives 0.
         */
        private int id;
        private String title;
        private String homeImage;
        private String textContent;
        private String createTime;
        private int browseCount;
        private int commentCount;
        /**
         * Counters default to 0 when their keys are absent.
         */
        private int zanCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHomeImage() {
            return homeImage;
        }

        public String getTextContent() {
            return textContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getZanCount() {
            return zanCount;
        }
    }
}
