package com.gardario.haofangfa.bean;

import java.util.List;

public class SearchMathResultCateBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
