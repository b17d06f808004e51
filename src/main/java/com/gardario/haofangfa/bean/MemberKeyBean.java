/*
 * Read-only response pairing a cardNum count with a chapterCardlist holder whose list gives
 * chapter entries. Each entry has a name, a duration, a createTimeStr text, foreignId, playTotal
 * and videopath. A caller reaches entries through getChapterCardlist and then getList, and either
 * step may return null.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class MemberKeyBean extends BaseBean {

    private int cardNum;
    private ChapterCardlistBean chapterCardlist;

    public int getCardNum() {
        return cardNum;
    }

    public ChapterCardlistBean getChapterCardlist() {
        return chapterCardlist;
    }

    public static class ChapterCardlistBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String chapterduration;
            private String chaptername;
            /**
             * createTimeStr is already text; no date parsing happens in this class.
             */
            private String createTimeStr;
            private int foreignId;
            private int playTotal;
            private String videopath;

            public String getChapterduration() {
                return chapterduration;
            }

            public String getChaptername() {
                return chaptername;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public int getForeignId() {
                return foreignId;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public String getVideopath() {
                return videopath;
            }
        }
    }
}
