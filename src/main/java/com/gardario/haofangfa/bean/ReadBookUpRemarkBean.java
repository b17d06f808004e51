/*
 * Wraps a single DataBean that holds a text remark and two integer upload limits. DataBean
 * implements Serializable as well, so the data field does not block Java serialization of the
 * wrapper, and data stays null until setData is called.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class ReadBookUpRemarkBean extends BaseBean implements Serializable{
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String remark;
        private int imgUploadMaxCount;
        /**
         * The limits are only stored here and are not enforced anywhere in this class; an unset
         * limit reads 0.
         */
        private int videoUploadMaxDurationSecond;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getImgUploadMaxCount() {
            return imgUploadMaxCount;
        }

        public void setImgUploadMaxCount(int imgUploadMaxCount) {
            this.imgUploadMaxCount = imgUploadMaxCount;
        }

        public int getVideoUploadMaxDurationSecond() {
            return videoUploadMaxDurationSecond;
        }

        public void setVideoUploadMaxDurationSecond(int videoUploadMaxDurationSecond) {
            this.videoUploadMaxDurationSecond = videoUploadMaxDurationSecond;
        }
    }
}
