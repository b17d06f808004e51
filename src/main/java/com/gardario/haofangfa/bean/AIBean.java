/*
 * Describes a response that carries its own errCode and msg plus a DataBean payload; it does not
 * extend BaseBean, so it declares those status fields itself. The payload holds a message, a
 * showType, strings for video, video preview and audio, several status and count ints, and two
 * String lists. Both classes are Serializable, so a whole response can be passed as a Serializable
 * extra.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

public class AIBean implements Serializable{

    private DataBean data;
    private int errCode;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable{

        /**
         * Separate from the outer msg, so a response can carry one message at the top level and a
         * different one inside data.
         */
        private String msg;
        private int showType;
        private String video;
        private String videoPreview;
        private String audio;
        private int audioStatus;
        private int finish;
        private int remainingTimes;
        /**
         * Both String lists read null when never set; callers must check for null before
         * iterating.
         */
        private List<String> imgList;

        /**
         * The relatedQuestionList field is declared below these accessors; Java field order has no
         * effect on behavior.
         */
        public List<String> getRelatedQuestionList() {
            return relatedQuestionList;
        }

        public void setRelatedQuestionList(List<String> relatedQuestionList) {
            this.relatedQuestionList = relatedQuestionList;
        }

        private List<String> relatedQuestionList;
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideoPreview() {
            return videoPreview;
        }

        public void setVideoPreview(String videoPreview) {
            this.videoPreview = videoPreview;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getAudioStatus() {
            return audioStatus;
        }

        public void setAudioStatus(int audioStatus) {
            this.audioStatus = audioStatus;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public int getRemainingTimes() {
            return remainingTimes;
        }

        public void setRemainingTimes(int remainingTimes) {
            this.remainingTimes = remainingTimes;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
