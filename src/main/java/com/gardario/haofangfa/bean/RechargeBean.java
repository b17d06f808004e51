/*
 * Response holder for a recharge screen: an int flag, an info string and a list of options. Each
 * option has an id, a money amount, a rebate, a remark and a title. Only the per-option select
 * flag has a setter, so it is the one field the app changes after loading.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class RechargeBean extends BaseBean {

    private int rechargeFlag;
    private String rechargeInfo;
    private List<RechargeListBean> rechargeList;

    public int getRechargeFlag() {
        return rechargeFlag;
    }

    public String getRechargeInfo() {
        return rechargeInfo;
    }

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public static class RechargeListBean {

        private int id;
        /**
         * Amount kept as a double, so decimal amounts may not be represented exactly.
         */
        private double money;
        private int rebate;
        private String remark;
        private String title;
        /**
         * Defaults to false. setSelect changes only this option, and nothing here clears the other
         * options when one is selected.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public int getRebate() {
            return rebate;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
