/*
 * Reply bean listing play URLs; the list stays null unless filled, and each entry holds one
 * playURL string.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class VideoPlayUrlBean extends BaseBean {

    private List<PlayUrlDataBean> playUrlData;

    public List<PlayUrlDataBean> getPlayUrlData() {
        return playUrlData;
    }

    public static class PlayUrlDataBean {

        private String playURL;

        public String getPlayURL() {
            return playURL;
        }
    }
}
