package com.gardario.haofangfa.widget.status;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

/**
 * A screen that both loads data and listens to its status layout.
 */
public interface ItemClickListener extends LoadStateListener, StatusLayoutListener {
}
