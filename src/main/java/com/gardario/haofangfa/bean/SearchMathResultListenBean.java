/*
 * Response holder for a list of result entries, each with an id, an image, name markup, a price,
 * and markup for reader and speaker names. Every field, id and price included, is a string.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchMathResultListenBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is a string here, unlike the int ids in the other search beans, so matching against
         * those needs a conversion.
         */
        private String id;
        private String img;
        private String nameHtml;
        private String price;
        private String readerNameHtml;
        private String speakerNameHtml;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getNameHtml() {
            return nameHtml;
        }

        public String getPrice() {
            return price;
        }

        public String getReaderNameHtml() {
            return readerNameHtml;
        }

        public String getSpeakerNameHtml() {
            return speakerNameHtml;
        }
    }
}
