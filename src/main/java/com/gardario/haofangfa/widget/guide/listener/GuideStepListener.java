/*
 * Receives the view of each guide page after it is shown and after it is dismissed.
 */
package com.gardario.haofangfa.widget.guide.listener;

import com.gardario.haofangfa.widget.guide.core.GuideView;

public interface GuideStepListener {
    void onGuideShown(GuideView guideView);

    void onGuideHidden(GuideView guideView);
}
