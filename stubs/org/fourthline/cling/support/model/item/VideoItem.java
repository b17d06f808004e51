// Stand-in for Cling (UPnP library, vendor-modified build): VideoItem. The vendor build adds decrypt IV/key and request headers (kept, not sent).
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class VideoItem extends Item {
    public VideoItem(String id, String parentID, String title, String creator, Res res) { super(id, parentID, title, creator, "object.item.videoItem", res); }

    private String decryptIV, decryptKey;
    private java.util.Map<String, String> headers;

    public void setDecryptIV(String iv) { decryptIV = iv; }
    public void setDecryptKey(String key) { decryptKey = key; }
    public void setHeaders(java.util.Map<String, String> headers) { this.headers = headers; }
}
