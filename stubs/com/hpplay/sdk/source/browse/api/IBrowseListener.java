// Stand-in for the Lebo cast SDK's IBrowseListener (the app never starts a browse, so no devices come).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
