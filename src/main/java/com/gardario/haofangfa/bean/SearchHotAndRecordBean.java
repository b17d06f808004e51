/*
 * Holds two read-only keyword lists, keywordList and myKeywords, whose element types are nested
 * classes of MemberSearchBean, so changing those classes changes this bean's shape.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchHotAndRecordBean extends BaseBean {
    private List<MemberSearchBean.KeywordListBean> keywordList;
    private List<MemberSearchBean.MyKeywordsBean> myKeywords;

    public List<MemberSearchBean.KeywordListBean> getKeywordList() {
        return keywordList;
    }

    public List<MemberSearchBean.MyKeywordsBean> getMyKeywords() {
        return myKeywords;
    }
}
