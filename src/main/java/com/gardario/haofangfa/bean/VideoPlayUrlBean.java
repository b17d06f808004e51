package com.gardario.haofangfa.bean;

import java.util.List;

public class VideoPlayUrlBean extends BaseBean {

    private List<String> playUrlData;

    public List<String> getPlayUrlData() {
        return playUrlData;
    }
}
