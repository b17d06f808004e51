/*
 * Response holder for one search section. It has header fields (name, image, description, speaker,
 * sale count, update info) and a pageUtils wrapper holding the matched chapter entries. Each
 * chapter entry has the same fields as SearchMathResultAllBean's chapter matches, and, as there,
 * only belongFlag can be set after loading.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchMathResultTalkBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String desc;
        private String img;
        private String name;
        /**
         * This PageUtilsBean carries only the list, with no total page count, so a caller cannot
         * tell from it whether more pages exist.
         */
        private PageUtilsBean pageUtils;
        private int saleNum;
        private String speakerName;
        private String updateInfo;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public static class PageUtilsBean {

            /**
             * Reached via getData().getPageUtils().getList(), and any step may be null when
             * absent.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * Settable int flag; setBelongFlag overwrites the loaded value with no range
                 * check.
                 */
                private int belongFlag;
                private String chapterDuration;
                private String createTime;
                private int id;
                private int keyNumbers;
                /**
                 * Name markup kept as a raw string, to be rendered by whoever displays it.
                 */
                private String nameHtml;
                private int playTotal;

                public int getBelongFlag() {
                    return belongFlag;
                }

                public void setBelongFlag(int belongFlag) {
                    this.belongFlag = belongFlag;
                }

                public String getChapterDuration() {
                    return chapterDuration;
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
