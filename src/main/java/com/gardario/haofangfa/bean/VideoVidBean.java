/*
 * Reply bean holding playAuth and requestId strings inside playAuthData; playAuthData stays null
 * unless filled, so check it before reading either value.
 */
package com.gardario.haofangfa.bean;

public class VideoVidBean extends BaseBean {

    private PlayAuthDataBean playAuthData;

    public PlayAuthDataBean getPlayAuthData() {
        return playAuthData;
    }

    public static class PlayAuthDataBean {

        private String playAuth;
        private String requestId;

        public String getPlayAuth() {
            return playAuth;
        }

        public String getRequestId() {
            return requestId;
        }
    }
}
