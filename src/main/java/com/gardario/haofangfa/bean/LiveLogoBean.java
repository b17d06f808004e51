/*
 * Read-only member summary: a total count plus a list of entries that each hold only a headImage
 * string; it does not extend BaseBean.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class LiveLogoBean {

    private int total;
    private List<WfLiveOnlineMemberListBean> wfLiveOnlineMemberList;

    public int getTotal() {
        return total;
    }

    public List<WfLiveOnlineMemberListBean> getWfLiveOnlineMemberList() {
        return wfLiveOnlineMemberList;
    }

    public static class WfLiveOnlineMemberListBean {

        private String headImage;

        public String getHeadImage() {
            return headImage;
        }
    }
}
