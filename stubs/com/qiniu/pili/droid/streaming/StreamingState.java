// Stand-in for the Qiniu PLDroid streaming SDK's StreamingState.
package com.qiniu.pili.droid.streaming;

public enum StreamingState { PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED, OPEN_CAMERA_FAIL, TORCH_INFO }
