// Stand-in for the Aliyun player SDK's PlayerConfig (the app only fetches it).
package com.aliyun.player.nativeclass;

public class PlayerConfig {}
