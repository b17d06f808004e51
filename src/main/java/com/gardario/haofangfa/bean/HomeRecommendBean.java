/*
 * Wraps one list of CourseDetailsBean.CourseInfoEntityBean entries in a BaseBean subclass, read
 * and replaced through getResult and setResult.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class HomeRecommendBean extends BaseBean {

    List<CourseDetailsBean.CourseInfoEntityBean> result;

    public List<CourseDetailsBean.CourseInfoEntityBean> getResult() {
        return result;
    }

    public void setResult(List<CourseDetailsBean.CourseInfoEntityBean> result) {
        this.result = result;
    }


}
