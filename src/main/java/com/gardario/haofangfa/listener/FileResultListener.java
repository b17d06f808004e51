/*
 * Callback for a saved file and an int type.
 */
package com.gardario.haofangfa.listener;

import java.io.File;

public interface FileResultListener {

    void onFileSaved(File f, int type);
}
