/*
 * Shows a sequence of guide pages over an activity's window, one at a time, in the order they were
 * added. show checks a preferences entry named by the label and marks it before anything is
 * displayed. Each page's dismiss callback opens the next page, and the step listener hears every
 * page shown and hidden.
 */
package com.gardario.haofangfa.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.gardario.haofangfa.widget.guide.core.GuideView;
import com.gardario.haofangfa.widget.guide.listener.GuideStepListener;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide pages one after another over an activity, once per label: a label that has been
 * shown is remembered and not shown again.
 */
public class GuideBuilder {

    private final Activity activity;
    private final List<GuideModelBuilder> pages = new ArrayList<>();
    private String label;
    private GuideStepListener listener;

    private GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideBuilder with(Activity activity) {
        return new GuideBuilder(activity);
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder addGuidePage(GuideModelBuilder page) {
        pages.add(page);
        return this;
    }

    public GuideBuilder setGuideListener(GuideStepListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (activity == null || pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("guide", Context.MODE_PRIVATE);
        // Without a label nothing is recorded, and the guide shows on every call.
        if (label != null && prefs.getBoolean(label, false)) {
            return;
        }
        if (label != null) {
            // The label is stored before the first page appears, so closing the guide early still
            // counts as shown. apply writes in the background.
            prefs.edit().putBoolean(label, true).apply();
        }
        showPage(0);
    }

    /**
     * Each page gets its own GuideView on the decor view. The next page is created only from the
     * previous page's dismiss callback.
     */
    private void showPage(final int index) {
        final GuideView view = new GuideView(activity, pages.get(index));
        view.show((ViewGroup) activity.getWindow().getDecorView(), () -> {
            if (listener != null) {
                listener.onGuideHidden(view);
            }
            if (index + 1 < pages.size()) {
                showPage(index + 1);
            }
        });
        // onGuideShown fires after the view has been added. onGuideHidden fires before the next
        // page is created.
        if (listener != null) {
            listener.onGuideShown(view);
        }
    }
}
