/*
 * Holds one page of file entries: data wraps the list and pageSize, and each entry gives a name,
 * url, icon, creation time and int fileSize.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class FilePDFPreviewBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Left null when the source had none, since nothing here initialises it.
         */
        private List<ListBean> list;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String createTime;
            /**
             * An int, so sizes are whole numbers and cannot exceed Integer.MAX_VALUE, 2147483647.
             */
            private int fileSize;
            private String icon;
            private String name;
            private String url;

            public String getCreateTime() {
                return createTime;
            }

            public int getFileSize() {
                return fileSize;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
