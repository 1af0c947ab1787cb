/*
 * Comment-list response read by Gson. "items" holds a "rows" array of comments; each comment has
 * its author's name and photo, time and text, plus a nested list of replies, each holding only a
 * name and text.
 */
package com.fenremex.yiqiyue.bean;

import java.util.List;

public class PingLunBean {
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
        /**
         * Null if "items" has no "rows" key.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String upname;
            private String iphoto;
            private String createTime;
            private String content;
            // 该评论下的回复
            private List<ListBean> list;

            public String getUpname() {
                return upname;
            }

            public String getIphoto() {
                return iphoto;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A reply shown under a comment: only the replier's name and the reply text.
             */
            public static class ListBean {
                private String upname;
                private String content;

                public String getUpname() {
                    return upname;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
