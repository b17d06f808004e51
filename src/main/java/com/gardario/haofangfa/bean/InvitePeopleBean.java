/*
 * Read-only result carrying a list of invited entries plus a separate total count, where each
 * entry nests a MemberBean with image, phone and name strings. Nothing in these classes assigns
 * the fields, so they stay null or 0 until filled from outside.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class InvitePeopleBean extends BaseBean {

    private List<InvitedListBean> invitedList;
    private int total;

    public List<InvitedListBean> getInvitedList() {
        return invitedList;
    }

    /**
     * total is kept apart from invitedList and is not derived from its size, so the two need not
     * agree.
     */
    public int getTotal() {
        return total;
    }

    public static class InvitedListBean {

        private String createtime;
        private MemberBean member;

        public String getCreatetime() {
            return createtime;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            private String headimage;
            private String telephone;
            private String username;

            public String getHeadimage() {
                return headimage;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
