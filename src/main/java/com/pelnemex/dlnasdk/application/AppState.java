/*
 * Static, app-wide lists of discovered DLNA devices: all devices, renderers and media servers,
 * plus the selected device type and index. These plain static fields are shared without
 * synchronization.
 */
package com.pelnemex.dlnasdk.application;

import com.pelnemex.dlnasdk.dmp.DmpDevice;

import java.util.ArrayList;

public class AppState {
    /**
     * 可用设备
     */
    public static ArrayList<DmpDevice> devices = new ArrayList<>();
    /**
     * 接收设备
     */
    public static ArrayList<DmpDevice> renderers = new ArrayList<>();
    /**
     * 媒体源服务
     */
    public static ArrayList<DmpDevice> servers = new ArrayList<>();
    /**
     * 选择的设备类型
     */
    public static int selectedType;
    /**
     * 选择的设备索引
     */
    public static int selectedIndex;

    public static int mode;
}
