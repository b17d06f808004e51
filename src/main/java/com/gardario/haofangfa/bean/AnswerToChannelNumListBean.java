/*
 * Carries one page of records: data holds the list plus an int pageSize. Each record has the same
 * three fields as AnswerSignListBean's items, but as a separate nested type.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AnswerToChannelNumListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * pageSize comes from the reply as is and reads 0 if unset.
         */
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public static class ListBean {

            private String createTime;
            private int num;
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public int getNum() {
                return num;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
