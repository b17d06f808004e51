/*
 * Wraps one detail record: data carries a chapter id, an id, an image, a type and a list of
 * CoordinateVOSBean groups. Each group holds an id and a list of items typed as
 * AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean, so this bean reuses that
 * class's item type.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class PhotoAnswerDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int chapterId;
        private List<DataBean.CoordinateVOSBean> coordinateVOS;
        private int id;
        private String img;
        private int type;

        public int getChapterId() {
            return chapterId;
        }

        public List<DataBean.CoordinateVOSBean> getCoordinateVOS() {
            return coordinateVOS;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }

        public static class CoordinateVOSBean {

            /**
             * The element type comes from AIPhotoCutQuestionBean, so changes to that nested class
             * change what this list holds.
             */
            private List<AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean> coordinateVOList;
            private int id;

            public List<AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean> getCoordinateVOList() {
                return coordinateVOList;
            }

            public int getId() {
                return id;
            }
        }
    }
}
