/*
 * Login response as Gson reads it: a status code, a message and the logged-in user's profile under
 * "items". Gson fills the private fields by reflection from JSON keys of the same spelling, so
 * renaming a field breaks the mapping unless the JSON changes too. Keys absent from the response
 * leave ints at 0, booleans at false and Strings and objects at null.
 */
package com.fenremex.yiqiyue.bean;

public class DengLuBean {
    /**
     * Result code from the server; screens compare it to decide success, and it stays 0 if the key
     * is missing.
     */
    private int status;
    private String msg;
    /**
     * Null when the response carries no "items" object, as on a failed login, so callers must
     * check status before reading it.
     */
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

    // 登录用户的资料
    public static class ItemsBean {
        private String uname;
        private String iphoto;
        private String upname;
        private int authen;
        private String guid;
        /**
         * The capital letters must match the JSON key exactly for Gson to fill this field.
         */
        private String EQDCode;
        private String addTime;
        private int companyId;
        private String company;
        private int departId;
        private String department;
        private int postId;
        private String post;
        private String jobNumber;
        private int step;
        private String username;
        private int isAdmin;
        private int shiftId;
        private String workImage;
        private String signature;
        private String friendCircleImage;
        private String signEntryTime;
        /**
         * Read through getisIsleader below; the getter's name does not follow the field name.
         */
        private boolean isleader;

        public String getUname() {
            return uname;
        }

        public String getIphoto() {
            return iphoto;
        }

        public String getUpname() {
            return upname;
        }

        public int getAuthen() {
            return authen;
        }

        public String getGuid() {
            return guid;
        }

        public String getEQDCode() {
            return EQDCode;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompany() {
            return company;
        }

        public int getDepartId() {
            return departId;
        }

        public String getDepartment() {
            return department;
        }

        public int getPostId() {
            return postId;
        }

        public String getPost() {
            return post;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public int getStep() {
            return step;
        }

        public String getUsername() {
            return username;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public int getShiftId() {
            return shiftId;
        }

        public String getWorkImage() {
            return workImage;
        }

        public String getSignature() {
            return signature;
        }

        public String getFriendCircleImage() {
            return friendCircleImage;
        }

        public String getSignEntryTime() {
            return signEntryTime;
        }

        /**
         * Returns the isleader field, false when the key was absent.
         */
        public boolean getisIsleader() {
            return isleader;
        }
    }
}
