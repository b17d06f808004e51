package com.pelnemex.dlnasdk.dmp;

import android.app.Activity;

/**
 * Base of a screen that plays audio or video sent to this device (chosen in SettingManager).
 */
public abstract class GPlayer extends Activity {
}
