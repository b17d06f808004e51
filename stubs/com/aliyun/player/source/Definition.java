// Stand-in for the Aliyun player SDK's Definition (stream definitions of a VidAuth source).
package com.aliyun.player.source;

public enum Definition { DEFINITION_AUTO }
