/*
 * Models an invitee page: data holds an invitationCount string and a PageUtilsBean with a pageSize
 * and a list of ListBean rows. Each row has a creation time, a head image and two phone fields,
 * telephone and fullTelephone. Rows are reached through getData().getPageUtils().getList(), and
 * each step may be null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PromotionCenterInvitePeopleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String here, while the ranking beans hold invitationCount as an Integer.
         */
        private String invitationCount;
        private PageUtilsBean pageUtils;

        public String getInvitationCount() {
            return invitationCount;
        }

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public static class PageUtilsBean {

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
                 * Separate from telephone; the two fields are independent and either may be null.
                 */
                private String fullTelephone;
                private String headImage;
                private String telephone;

                public String getCreateTime() {
                    return createTime;
                }

                public String getFullTelephone() {
                    return fullTelephone;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public String getTelephone() {
                    return telephone;
                }
            }
        }
    }
}
