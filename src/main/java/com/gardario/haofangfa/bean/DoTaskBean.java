/*
 * Holds one CourseWorkBean plus a boolean doFlag, both read through getters only. The work entry
 * carries course and chapter ids and names, the admin's nickname and head image, the speaker name,
 * grade and data strings, status and onlineFlag ints, and create and update times as strings.
 * doFlag reads false and courseWork null when never assigned.
 */
package com.gardario.haofangfa.bean;

public class DoTaskBean extends BaseBean {

    private CourseWorkBean courseWork;
    private boolean doFlag;

    public CourseWorkBean getCourseWork() {
        return courseWork;
    }

    public boolean isDoFlag() {
        return doFlag;
    }

    public static class CourseWorkBean {

        private String adminHeadImage;
        private String adminNickName;
        private int chapterId;
        private String chapterName;
        private int courseId;
        private String courseName;
        private String createTime;
        /**
         * data is a single String, not a nested object, so any structure inside it isn't parsed by
         * this class.
         */
        private String data;
        /**
         * grade is a String while status and onlineFlag are ints that read 0 when unset, so a 0
         * can't be told apart from a missing value.
         */
        private String grade;
        private int onlineFlag;
        private String speakerName;
        private int status;
        private String updateTime;

        public String getAdminHeadImage() {
            return adminHeadImage;
        }

        public String getAdminNickName() {
            return adminNickName;
        }

        public int getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getData() {
            return data;
        }

        public String getGrade() {
            return grade;
        }

        public int getOnlineFlag() {
            return onlineFlag;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
