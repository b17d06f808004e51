// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with up to three linked wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder b;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * Each call builds a new Dialog from the builder and uses Android NumberPickers, not the
     * library's WheelView.
     */
    public void show() {
        Dialog dialog = new Dialog(b.context);
        LinearLayout root = new LinearLayout(b.context), bar = new LinearLayout(b.context), wheels = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = text("取消", b.cancelColor, 0), title = text(b.titleText, b.titleColor, 1), submit = text("确定", b.submitColor, 0);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        root.addView(bar);
        root.addView(wheels);
        NumberPicker[] p = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            p[i] = new NumberPicker(b.context);
            p[i].setTextColor(b.textColorCenter);
            p[i].setTextSize(b.contentTextSize * b.context.getResources().getDisplayMetrics().scaledDensity);
            p[i].setOnValueChangedListener((v, oldVal, newVal) -> fill(p));
            wheels.addView(p[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(p);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            b.listener.onOptionsSelect(p[0].getValue(), p[1].getValue(), p[2].getValue(), v);
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView text(String s, int color, int weight) {
        TextView tv = new TextView(b.context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(40, 30, 40, 30);
        tv.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    private void fill(NumberPicker[] p) {
        set(p[0], options1);
        set(p[1], options2 == null ? null : options2.get(p[0].getValue()));
        set(p[2], options3 == null ? null : options3.get(p[0].getValue()).get(p[1].getValue()));
    }

    private static void set(NumberPicker picker, List<?> items) {
        picker.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (picker.getVisibility() == View.GONE) return;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object o = items.get(i);
            names[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
    }
}
