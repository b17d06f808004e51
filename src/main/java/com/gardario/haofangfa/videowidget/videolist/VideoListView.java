package com.gardario.haofangfa.videowidget.videolist;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The one video surface of a paged video list; it is moved into the page that plays.
 */
public class VideoListView extends SurfaceView {

    public VideoListView(Context context) {
        super(context);
    }
}
