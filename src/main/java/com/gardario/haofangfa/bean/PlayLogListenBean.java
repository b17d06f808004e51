/*
 * Wraps a list of play entries in data; each ListBean carries chapter and goods names, a goods
 * image, a reader name, a play chapter id, a playPlan string and a video path. All fields are
 * read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PlayLogListenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String chapterName;
            private String goodsImgUrl;
            private String goodsName;
            /**
             * An int, so it reads 0 when unset.
             */
            private int playChapterId;
            /**
             * Kept as a String, not a number, so any arithmetic on it needs parsing by the caller.
             */
            private String playPlan;
            private String readerName;
            private String videopath;

            public String getChapterName() {
                return chapterName;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getPlayChapterId() {
                return playChapterId;
            }

            public String getPlayPlan() {
                return playPlan;
            }

            public String getReaderName() {
                return readerName;
            }

            public String getVideopath() {
                return videopath;
            }
        }
    }
}
