package com.gardario.haofangfa.videowidget.view.quality;

import android.content.Context;

/**
 * The name shown for a definition of a VOD track ("FD", "LD", "SD", "HD", "2K", "4K", "OD").
 */
public class QualityNameFormatter {

    private final String name;

    private QualityNameFormatter(String name) {
        this.name = name;
    }

    public static QualityNameFormatter create(Context context, String definition, boolean mtsSource) {
        return new QualityNameFormatter(definition == null ? "" : definition.toUpperCase());
    }

    public String getName() {
        return name;
    }
}
