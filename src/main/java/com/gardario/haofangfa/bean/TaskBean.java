/*
 * Reply bean for task progress: chapter, course and finished counts, and a list of courses, each
 * grouping its chapter tasks under a course name.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class TaskBean extends BaseBean {

    /**
     * These counts are Integer and can be null; unboxing a null into int, as in int n =
     * getChapterCount(), throws NullPointerException.
     */
    private Integer chapterCount;
    private Integer courseCount;
    private Integer finishedCount;
    private List<TaskResult> result;

    public Integer getChapterCount() {
        return chapterCount;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public Integer getFinishedCount() {
        return finishedCount;
    }

    public List<TaskResult> getResult() {
        return result;
    }

    public static class ChapterTaskBean {

        private int chapterId;
        private String chapterName;
        private Integer status;

        public int getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * status is the only field in this file with a setter, so a chapter's status can be
         * changed locally after loading.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    public static class TaskResult {

        private List<ChapterTaskBean> chapterList;
        private String courseName;

        public List<ChapterTaskBean> getChapterList() {
            return chapterList;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
