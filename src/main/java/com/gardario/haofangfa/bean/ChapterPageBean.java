/*
 * Carries one page of chapter entries under data.list. Each ListBean has an id, name, type,
 * duration string and video path, plus int fields such as lastStudyPercentage, playPlan and
 * playTotal. All values are read-only and read as 0 or null when not filled.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ChapterPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int belongFlag;
            /**
             * This duration is a String, while time below is an int, and nothing here converts one
             * to the other or checks one against the other.
             */
            private String chapterDuration;
            private String chapterName;
            private int chapterType;
            private int id;
            /**
             * Holds whole numbers only, and nothing here limits the range.
             */
            private int lastStudyPercentage;
            private int playPlan;
            private int playTotal;
            private int time;
            private String videoPath;

            public int getBelongFlag() {
                return belongFlag;
            }

            public String getChapterDuration() {
                return chapterDuration;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getChapterType() {
                return chapterType;
            }

            public int getId() {
                return id;
            }

            public int getLastStudyPercentage() {
                return lastStudyPercentage;
            }

            public int getPlayPlan() {
                return playPlan;
            }

            public int getPlayTotal() {
                return playTotal;
            }

            public int getTime() {
                return time;
            }

            public String getVideoPath() {
                return videoPath;
            }
        }
    }
}
