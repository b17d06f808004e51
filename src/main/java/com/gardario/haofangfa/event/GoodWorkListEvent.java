/*
 * A mutable event holding a list of TaskShowInfoBean.GoodWorkListBean.ListBean items. The list is
 * null until setGoodWorkList is called, and it is stored and returned by reference.
 */
package com.gardario.haofangfa.event;

import com.gardario.haofangfa.bean.TaskShowInfoBean;
import java.util.List;

public class GoodWorkListEvent {

    private List<TaskShowInfoBean.GoodWorkListBean.ListBean> goodWorkList;

    public List<TaskShowInfoBean.GoodWorkListBean.ListBean> getGoodWorkList() {
        return goodWorkList;
    }

    public void setGoodWorkList(List<TaskShowInfoBean.GoodWorkListBean.ListBean> goodWorkList) {
        this.goodWorkList = goodWorkList;
    }
}
