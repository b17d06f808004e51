// Stand-in for RichText (com.zzhoujay.richtext): the app shows its HTML in a WebView and only frees RichText's caches.
package com.zzhoujay.richtext;

public class RichText {
    /** The stand-in renders nothing, so it holds no cache to free. */
    public static void recycle() {
    }
}
