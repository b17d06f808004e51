package com.pelnemex.dlnasdk.dmp;

import android.app.Activity;

/**
 * Base of a screen that shows an image sent to this device (chosen in SettingManager).
 */
public abstract class ImageDisplay extends Activity {
}
