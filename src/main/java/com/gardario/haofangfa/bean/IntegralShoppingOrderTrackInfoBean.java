/*
 * Holds a read-only track record: trackInfo wraps a list of DataBean entries, each pairing a
 * context text with a time string.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class IntegralShoppingOrderTrackInfoBean extends BaseBean {

    private TrackInfoBean trackInfo;

    public TrackInfoBean getTrackInfo() {
        return trackInfo;
    }

    public static class TrackInfoBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Both fields are plain strings, and time is never parsed, so any ordering or formatting
         * is left to the caller.
         */
        public static class DataBean {

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
