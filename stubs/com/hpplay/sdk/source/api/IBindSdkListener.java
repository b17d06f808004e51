// Stand-in for the Lebo cast SDK's IBindSdkListener (the app never binds the SDK).
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
