/*
 * Read-only search result: data holds a keyNumbers count and a pageUtils holder whose list gives
 * matching chapters. Each ListBean also has its own keyNumbers, separate from the one on DataBean,
 * along with id, belongFlag, playTotal and string fields for duration, type, creation time and
 * nameHtml. Walking from the bean to an item passes through data, pageUtils and list, and each of
 * them may be null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberSearchResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int keyNumbers;
        private PageUtilsBean pageUtils;

        public int getKeyNumbers() {
            return keyNumbers;
        }

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public static class PageUtilsBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private int belongFlag;
                /**
                 * chapterDuration and chapterType are Strings here, while MemberClassGroupBean
                 * keeps chaptertype as an int, so comparisons across the two beans need
                 * conversion.
                 */
                private String chapterDuration;
                private String chapterType;
                private String createTime;
                private int id;
                /**
                 * The per-item keyNumbers is distinct from DataBean.keyNumbers, and nothing here
                 * keeps the two in step.
                 */
                private int keyNumbers;
                private String nameHtml;
                private int playTotal;

                public int getBelongFlag() {
                    return belongFlag;
                }

                public String getChapterDuration() {
                    return chapterDuration;
                }

                public String getChapterType() {
                    return chapterType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public int getKeyNumbers() {
                    return keyNumbers;
                }

                public String getNameHtml() {
                    return nameHtml;
                }

                public int getPlayTotal() {
                    return playTotal;
                }
            }
        }
    }
}
