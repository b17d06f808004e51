/*
 * Reply bean for an upload, holding the returned ossUrl string inside data; both stay null unless
 * filled.
 */
package com.gardario.haofangfa.bean;

public class TaskLineImageUploadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ossUrl;

        public String getOssUrl() {
            return ossUrl;
        }
    }
}
