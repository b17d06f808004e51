/*
 * Holds a list of AreaListBean entries, each pairing an int code with a provinceName; both fields
 * are read-only here.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ProvinceBean extends BaseBean {

    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean {

        private int code;
        private String provinceName;

        public int getCode() {
            return code;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }
}
