package com.gardario.haofangfa.videowidget.view.control;

/**
 * The player's controls; only the "more" button's listener is used on its own.
 */
public class ControlView {

    public interface ShowMoreClickListener {
        void onShowMore();
    }
}
