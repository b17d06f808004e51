/*
 * Reply bean for study statistics: today's and total figures plus a ranking list whose entries
 * expose only a head image.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class StudyBean extends BaseBean {

    private List<DurationRankingListBean> durationRankingList;
    private int todayTime;
    private int totalDays;
    /**
     * totalTime is a double while todayTime and totalDays are ints, so mixed arithmetic with them
     * promotes to double.
     */
    private double totalTime;

    public List<DurationRankingListBean> getDurationRankingList() {
        return durationRankingList;
    }

    public int getTodayTime() {
        return todayTime;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public static class DurationRankingListBean {

        private String headImage;

        public String getHeadImage() {
            return headImage;
        }
    }
}
