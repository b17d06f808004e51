/*
 * Carries a list of DataBean entries. Each entry holds one read-only question string, which is
 * null if not filled.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CameraPhotoQuestionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String question;

        public String getQuestion() {
            return question;
        }
    }
}
