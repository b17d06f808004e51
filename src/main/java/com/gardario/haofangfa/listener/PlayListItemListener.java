/*
 * Reports a click on a play list entry with its download bean and position.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.bean.DownloadBean;

public interface PlayListItemListener {
    void onPlayItemClick(DownloadBean item, int position);
}
