/*
 * Holds a picker item text and a list of cities, each with a name and a list of area strings.
 */
package com.gardario.haofangfa.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvincesCityBean implements IPickerViewData {

    private List<CityListBean> cityList;
    private String pickerViewText;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * Fulfils IPickerViewData, so the picker shows this string for the item.
     */
    public String getPickerViewText() {
        return pickerViewText;
    }

    public static class CityListBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
