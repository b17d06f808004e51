/*
 * Carries a reply whose data holds a list of entries, each with an int id and a list of four-int
 * coordinate records. Every level exposes only getters, so the chain data, coordinateVOS,
 * coordinateVOList is read-only once filled. Any object or list field left unset is null and any
 * int is 0, so each level needs a null check before the next getter.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class AIPhotoCutQuestionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CoordinateVOSBean> coordinateVOS;

        public List<CoordinateVOSBean> getCoordinateVOS() {
            return coordinateVOS;
        }

        public static class CoordinateVOSBean {

            private List<CoordinateVOListBean> coordinateVOList;
            private int id;

            public List<CoordinateVOListBean> getCoordinateVOList() {
                return coordinateVOList;
            }

            public int getId() {
                return id;
            }

            public static class CoordinateVOListBean {

                /**
                 * Four int fields named as two corner points; nothing here checks that the
                 * bottom_right values exceed the top_left ones.
                 */
                private int bottom_right_x;
                private int bottom_right_y;
                private int top_left_x;
                private int top_left_y;

                public int getBottom_right_x() {
                    return bottom_right_x;
                }

                public int getBottom_right_y() {
                    return bottom_right_y;
                }

                public int getTop_left_x() {
                    return top_left_x;
                }

                public int getTop_left_y() {
                    return top_left_y;
                }
            }
        }
    }
}
