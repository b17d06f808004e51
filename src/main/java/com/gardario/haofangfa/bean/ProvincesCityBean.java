package com.gardario.haofangfa.bean;

import java.util.List;

public class ProvincesCityBean {

    private List<String> cityList;
    private String pickerViewText;

    public List<String> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }
}
