package com.gardario.haofangfa.widget.picker;

import android.app.Activity;

import java.util.List;

public class CityPicker {

    /** Shows a one-wheel picker of the items with the given one chosen first. */
    public static void showPicker(Activity activity, List<String> items, String selected, OnItemPickListener<String> listener) {
        OptionPicker picker = new OptionPicker(activity, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setCyclic(false);
        picker.setSelectedItem(selected);
        picker.setOnItemPickListener(listener);
        picker.show();
    }
}
