package com.pelnemex.dlnasdk.dmp;

/**
 * The media player side of the DLNA application (browses media servers).
 */
public class DmpManager {
}
