/*
 * Carries a chat history reply: data holds a long session id and a list of log entries. Each log
 * entry has a setter for every field, so entries can be built or changed in place as well as read.
 * An entry can also hold a list of question items of the type declared in AiRobotQuesBean.
 */
package com.gardario.haofangfa.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiRobotLogBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HistoryLogListBean> historyLogList;
        /**
         * Session id is a long, so values beyond the int range are kept whole; it reads 0 if
         * unset.
         */
        private long sessionId;

        public List<HistoryLogListBean> getHistoryLogList() {
            return historyLogList;
        }

        public long getSessionId() {
            return sessionId;
        }

        public static class HistoryLogListBean {

            private List<String> imgList;
            private int loading;
            /**
             * Gson reads and writes this field under the JSON key msg, while the Java name and
             * accessors use msgX.
             */
            @SerializedName("msg")
            private String msgX;
            private int showType;
            private int type;
            private String video;
            private String videoPreview;
            /**
             * Holds question items of type AiRobotQuesBean.DataBean, stored through setDataBeans.
             */
            private List<AiRobotQuesBean.DataBean> dataBeans;

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public int getLoading() {
                return loading;
            }

            public void setLoading(int loading) {
                this.loading = loading;
            }

            public String getMsgX() {
                return msgX;
            }

            public void setMsgX(String msgX) {
                this.msgX = msgX;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public void setDataBeans(List<AiRobotQuesBean.DataBean> dataBeans) {
                this.dataBeans = dataBeans;
            }
        }
    }
}
