/*
 * Serializable request parameter pairing a category id with a list of goods, each with an id and a
 * sort value; every field is set through a setter.
 */
package com.gardario.haofangfa.bean.param;

import java.io.Serializable;
import java.util.List;

public class CateToClassParamBean implements Serializable {

    private int cateId;
    private List<CourseListBean> courseList;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * The nested class must implement Serializable too, or Java serialization of a filled
     * courseList fails with NotSerializableException.
     */
    public static class CourseListBean implements Serializable {

        private int goodsId;
        private int goodsSort;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public void setGoodsSort(int goodsSort) {
            this.goodsSort = goodsSort;
        }
    }
}
