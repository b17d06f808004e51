/*
 * Reply bean for a paged list of chapters together with two card counts. DataBean holds the counts
 * and a PageUtilsBean page; each page entry carries chapter details plus a select flag which, as
 * the only field in the file with a setter, holds selection state that can change after loading.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TalkShowBatchKeyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int chapterCardNum;
        private PageUtilsBean pageUtils;
        private int totalUnlockedChapterCardNum;

        public int getChapterCardNum() {
            return chapterCardNum;
        }

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public int getTotalUnlockedChapterCardNum() {
            return totalUnlockedChapterCardNum;
        }

        public static class PageUtilsBean {

            private List<ListBean> list;
            /**
             * Page count follows as (totalCount + pageSize - 1) / pageSize, e.g. 45 entries at 20
             * per page give 3 pages; pageSize is 0 when absent, so check it before dividing.
             */
            private int pageSize;
            private int totalCount;

            public List<ListBean> getList() {
                return list;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public static class ListBean {

                private String chapterduration;
                private String chaptername;
                private int chaptertype;
                private String createDay;
                /**
                 * id is an Integer, unlike the int ids elsewhere, so it can be null; auto-unboxing
                 * a null into an int throws NullPointerException.
                 */
                private Integer id;
                private int keyNumbers;
                private int playTotal;
                private boolean select;

                public String getChapterduration() {
                    return chapterduration;
                }

                public String getChaptername() {
                    return chaptername;
                }

                public int getChaptertype() {
                    return chaptertype;
                }

                public String getCreateDay() {
                    return createDay;
                }

                public Integer getId() {
                    return id;
                }

                public int getKeyNumbers() {
                    return keyNumbers;
                }

                public int getPlayTotal() {
                    return playTotal;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
