/*
 * Carries a reply whose data is a list of records, each with a createTime string, an int num and a
 * remark; unlike AnswerToChannelNumListBean there is no paging wrapper.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AnswerSignListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
