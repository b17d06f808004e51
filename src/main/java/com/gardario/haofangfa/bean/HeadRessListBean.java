/*
 * Combines two parts under data: headImageVO with two image strings, and pageUtils holding one
 * page of items plus pageSize. Each item has an id, name, end time, extra image and int
 * wearStatus, plus a boolean select that, alone among these fields, has a setter.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class HeadRessListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DataBean.HeadImageVOBean headImageVO;
        private DataBean.PageUtilsBean pageUtils;

        public DataBean.HeadImageVOBean getHeadImageVO() {
            return headImageVO;
        }

        public DataBean.PageUtilsBean getPageUtils() {
            return pageUtils;
        }

        public static class HeadImageVOBean {

            private String headImage;
            private String headdressImage;

            public String getHeadImage() {
                return headImage;
            }

            public String getHeaddressImage() {
                return headdressImage;
            }
        }

        public static class PageUtilsBean {

            /**
             * Null when the source had no list, so iterate only after a null check.
             */
            private List<ListBean> list;
            private int pageSize;

            public List<ListBean> getList() {
                return list;
            }

            public int getPageSize() {
                return pageSize;
            }

            public static class ListBean {

                private String endTime;
                private String extraImage;
                private int id;
                private String name;
                /**
                 * An int code that is read-only here and separate from select, so changing select
                 * leaves it untouched.
                 */
                private int wearStatus;
                /**
                 * Defaults to false when the source omits it; setSelect changes it on the loaded
                 * item, and nothing here links it to other items, so keeping other items in step
                 * is up to the caller.
                 */
                private boolean select;

                public String getEndTime() {
                    return endTime;
                }

                public String getExtraImage() {
                    return extraImage;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getWearStatus() {
                    return wearStatus;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
