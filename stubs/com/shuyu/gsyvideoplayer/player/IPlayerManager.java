// Stand-in for GSYVideoPlayer's IPlayerManager (the decoding engine a player uses; none decodes here).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {}
