/*
 * Read-only response with two keyword lists, keywordList and myKeywords, whose entry classes each
 * hold one keyword string.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberSearchBean extends BaseBean {

    private List<KeywordListBean> keywordList;
    private List<MyKeywordsBean> myKeywords;

    public List<KeywordListBean> getKeywordList() {
        return keywordList;
    }

    public List<MyKeywordsBean> getMyKeywords() {
        return myKeywords;
    }

    public static class KeywordListBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }

    /**
     * MyKeywordsBean has the same shape as KeywordListBean but is a separate type, so entries
     * cannot be mixed in one typed list without conversion.
     */
    public static class MyKeywordsBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
