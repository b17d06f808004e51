/*
 * Carries two int codes, courseType and permission, inside data; both read 0 when absent, which
 * looks the same as a real zero.
 */
package com.gardario.haofangfa.bean;

public class DownLoadPermissionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int courseType;
        private int permission;

        public int getCourseType() {
            return courseType;
        }

        public int getPermission() {
            return permission;
        }
    }
}
