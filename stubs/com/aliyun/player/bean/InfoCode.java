// Stand-in for the Aliyun player SDK's InfoCode (kinds of onInfo events).
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, BufferedPosition }
