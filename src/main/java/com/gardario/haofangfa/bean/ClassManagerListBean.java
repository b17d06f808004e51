/*
 * Lists categories. Each category has an id, a cateName, an oldCateId and a disableEdit int.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ClassManagerListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each item also extends BaseBean, so it inherits BaseBean's members on top of its own four
     * fields.
     */
    public static class DataBean extends BaseBean {

        private String cateName;
        private int disableEdit;
        private int id;
        private int oldCateId;

        public String getCateName() {
            return cateName;
        }

        public int getDisableEdit() {
            return disableEdit;
        }

        public int getId() {
            return id;
        }

        public int getOldCateId() {
            return oldCateId;
        }
    }
}
