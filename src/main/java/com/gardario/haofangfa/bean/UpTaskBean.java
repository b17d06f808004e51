/*
 * Setter-built holder of answers for a list of tasks, each with an answer, answer images, a file
 * URL, an id, a name, a type, a value, options and two flags.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class UpTaskBean {

    /**
     * TaskBean here resolves to the nested UpTaskBean.TaskBean, not to the TaskBean class of the
     * same package, which the nested name shadows.
     */
    private List<TaskBean> taskBeans;

    public List<TaskBean> getTaskBeans() {
        return taskBeans;
    }

    public void setTaskBeans(List<TaskBean> taskBeans) {
        this.taskBeans = taskBeans;
    }

    public static class TaskBean {

        private String answer;
        private String answerImages;
        private boolean audit;
        private String fileUrl;
        private String id;
        private String name;
        private String[] option;
        private boolean rewrite;
        private String type;
        private String value;

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerImages(String answerImages) {
            this.answerImages = answerImages;
        }

        public void setAudit(boolean audit) {
            this.audit = audit;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The array is kept by reference, so later changes to the caller's array show through; the
         * same holds for the list passed to setTaskBeans.
         */
        public void setOption(String[] option) {
            this.option = option;
        }

        public void setRewrite(boolean rewrite) {
            this.rewrite = rewrite;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
