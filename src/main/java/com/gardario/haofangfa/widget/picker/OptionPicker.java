/*
 * Shows the items on one wheel, starting at the index set by setSelectedItem. On submit it passes
 * the wheel's index and the matching item to the listener.
 */
package com.gardario.haofangfa.widget.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One wheel of texts; submit reports the chosen one.
 */
public class OptionPicker extends WheelDialog {

    private final List<String> items;
    private int selected;
    private NumberPicker wheel;
    private OnItemPickListener<String> listener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedItem(String item) {
        // indexOf gives -1 for an unknown or null item, which becomes index 0.
        selected = Math.max(0, items.indexOf(item));
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        wheelLayout.removeAllViews();
        wheel = addWheel(items.toArray(new String[0]), selected);
        super.show();
    }

    @Override
    protected void onSubmit() {
        // With no items the wheel shows one blank row, so nothing is reported.
        if (listener != null && !items.isEmpty()) {
            listener.onItemPicked(wheel.getValue(), items.get(wheel.getValue()));
        }
    }
}
