// Stand-in for EnViews' ENDownloadView: the video player's loading spinner, with its state.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ENDownloadView extends ProgressBar {
    public static final int STATE_PRE = 0, STATE_DOWNLOADING = 1;
    private int mCurrentState = STATE_PRE;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Only records the state; EnViews' view also starts its drawn animation here.
     */
    public void start() {
        mCurrentState = STATE_DOWNLOADING;
    }

    public void reset() {
        mCurrentState = STATE_PRE;
    }
}
