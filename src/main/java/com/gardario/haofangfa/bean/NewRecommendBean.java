/*
 * Bundles two lists: a list of groups, each with a name, two totals and a list of
 * RecommendBean.ResultListBean elements, and a separate list of RankBean.ResultListBean elements.
 * Accessors only store and return the list references, with no copying or filtering.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class NewRecommendBean extends BaseBean {

    private List<IndexTypeList> indexTypeList;

    private List<RankBean.ResultListBean> rankingList;

    public List<IndexTypeList> getIndexTypeList() {
        return indexTypeList;
    }

    public void setIndexTypeList(List<IndexTypeList> indexTypeList) {
        this.indexTypeList = indexTypeList;
    }

    public List<RankBean.ResultListBean> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankBean.ResultListBean> rankingList) {
        this.rankingList = rankingList;
    }

    public static class IndexTypeList{
        /**
         * A boxed Integer that stays null until set. Assigning it to an int unboxes it and throws
         * NullPointerException, whereas total simply defaults to 0.
         */
        private Integer playTotal;
        /**
         * total and typeName have no access modifier, so code in the same package can read and
         * write them directly without using the accessors.
         */
        int total;
        String typeName;
        private List<RecommendBean.ResultListBean> resultList;

        public Integer getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(Integer playTotal) {
            this.playTotal = playTotal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<RecommendBean.ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<RecommendBean.ResultListBean> resultList) {
            this.resultList = resultList;
        }
    }
}
