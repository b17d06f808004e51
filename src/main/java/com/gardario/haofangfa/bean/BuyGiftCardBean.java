/*
 * Lists gift card items next to one description image path. Each item has an id, a name, an image
 * path and an activity price string.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class BuyGiftCardBean extends BaseBean {

    /**
     * The list sits directly on the outer class here, not under a data field, so callers read it
     * without an intermediate DataBean.
     */
    private List<ListBean> list;
    private String talkShowOpeningDescriptionImg;

    public List<ListBean> getList() {
        return list;
    }

    public String getTalkShowOpeningDescriptionImg() {
        return talkShowOpeningDescriptionImg;
    }

    public static class ListBean {

        private String activityPrice;
        private int id;
        private String imgPath;
        private String name;

        public String getActivityPrice() {
            return activityPrice;
        }

        public int getId() {
            return id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getName() {
            return name;
        }
    }
}
