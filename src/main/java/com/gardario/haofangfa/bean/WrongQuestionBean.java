/*
 * Reply bean for wrong-question statistics: overall and new totals, plus a per-course list with a
 * course id, a name and a count.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class WrongQuestionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both totals are strings while each per-course count is an int, so Integer.parseInt is
         * needed before arithmetic, and it throws on null or non-numeric text.
         */
        private String allWrongQuestionCount;
        private List<KnowledgePointsListBean> knowledgePointsList;
        private String newWrongQuestionCount;

        public String getAllWrongQuestionCount() {
            return allWrongQuestionCount;
        }

        public List<KnowledgePointsListBean> getKnowledgePointsList() {
            return knowledgePointsList;
        }

        public String getNewWrongQuestionCount() {
            return newWrongQuestionCount;
        }

        public static class KnowledgePointsListBean {

            private int count;
            private int courseId;
            private String courseName;

            public int getCount() {
                return count;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }
        }
    }
}
