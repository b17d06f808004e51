package com.gardario.haofangfa.record.utils;

/** The beauty filter engine of the recorder. */
public enum BeautySDKType {
    QUEEN
}
