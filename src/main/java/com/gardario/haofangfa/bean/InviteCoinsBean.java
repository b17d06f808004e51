/*
 * Holds an int total, a double coinValue and a list of MemberInvitationViewCoinListBean entries,
 * each of which nests a MemberBean. All three levels are plain data: every getter returns its
 * field and every setter overwrites it, with no checks or derived values. Nothing here keeps total
 * or coinValue in step with the list, so they can disagree with the number of entries or with the
 * sum of the entries' coinvalue fields.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class InviteCoinsBean extends BaseBean {


    private int total;
    /**
     * A double, so sums of such values may not be exact; for example 0.1 + 0.2 evaluates to
     * 0.30000000000000004, which matters if values are compared for equality or shown without
     * rounding.
     */
    private double coinValue;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it alter
     * this bean.
     */
    private List<MemberInvitationViewCoinListBean> memberInvitationViewCoinList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getCoinValue() {
        return coinValue;
    }

    public void setCoinValue(double coinValue) {
        this.coinValue = coinValue;
    }

    public List<MemberInvitationViewCoinListBean> getMemberInvitationViewCoinList() {
        return memberInvitationViewCoinList;
    }

    public void setMemberInvitationViewCoinList(List<MemberInvitationViewCoinListBean> memberInvitationViewCoinList) {
        this.memberInvitationViewCoinList = memberInvitationViewCoinList;
    }

    /**
     * One list entry. It has its own userid and touserid ints and also a nested member with its
     * own userid; these are separate fields, and nothing here keeps them equal.
     */
    public static class MemberInvitationViewCoinListBean {
        /**
         * coinvalue and spendMoney are doubles. This coinvalue is a different field from the outer
         * coinValue, despite the similar name.
         */
        private double coinvalue;
        /**
         * createtime is a String here but Object in MemberBean; the two are unrelated fields.
         */
        private String createtime;
        /**
         * Null until setMember runs, so a chained call such as getMember().getUsername() needs a
         * null check first.
         */
        private MemberBean member;
        private String ordercode;
        private double spendMoney;
        private int touserid;
        private int userid;

        public double getCoinvalue() {
            return coinvalue;
        }

        public void setCoinvalue(double coinvalue) {
            this.coinvalue = coinvalue;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public double getSpendMoney() {
            return spendMoney;
        }

        public void setSpendMoney(double spendMoney) {
            this.spendMoney = spendMoney;
        }

        public int getTouserid() {
            return touserid;
        }

        public void setTouserid(int touserid) {
            this.touserid = touserid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * Nested member record. Most of its fields are Object, so values arrive untyped and need
         * instanceof checks before casting; only telephone and username are Strings, and userid is
         * an int.
         */
        public static class MemberBean {
            private Object blackflag;
            private Object createtime;
            private Object headimage;
            private Object identity;
            private Object invitecode;
            private Object status;
            private String telephone;
            private Object thumbimg;
            private Object twodimensioncode;
            private Object updatetime;
            /**
             * Defaults to 0 when never set, so 0 cannot be told apart from an unset id.
             */
            private int userid;
            private String username;
            private Object userpassword;
            private Object usersource;
            private Object useruuidsalt;

            public Object getBlackflag() {
                return blackflag;
            }

            public void setBlackflag(Object blackflag) {
                this.blackflag = blackflag;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public Object getHeadimage() {
                return headimage;
            }

            public void setHeadimage(Object headimage) {
                this.headimage = headimage;
            }

            public Object getIdentity() {
                return identity;
            }

            public void setIdentity(Object identity) {
                this.identity = identity;
            }

            public Object getInvitecode() {
                return invitecode;
            }

            public void setInvitecode(Object invitecode) {
                this.invitecode = invitecode;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public Object getThumbimg() {
                return thumbimg;
            }

            public void setThumbimg(Object thumbimg) {
                this.thumbimg = thumbimg;
            }

            public Object getTwodimensioncode() {
                return twodimensioncode;
            }

            public void setTwodimensioncode(Object twodimensioncode) {
                this.twodimensioncode = twodimensioncode;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getUserpassword() {
                return userpassword;
            }

            public void setUserpassword(Object userpassword) {
                this.userpassword = userpassword;
            }

            public Object getUsersource() {
                return usersource;
            }

            public void setUsersource(Object usersource) {
                this.usersource = usersource;
            }

            /**
             * Returns whatever setUseruuidsalt last stored, or null if it was never called.
             */
            public Object getUseruuidsalt() {
                return useruuidsalt;
            }

            public void setUseruuidsalt(Object useruuidsalt) {
                this.useruuidsalt = useruuidsalt;
            }
        }
    }
}
