/*
 * Keeps one shared SoundPool preloaded with the app's short effect sounds, built on the first
 * getInstance call and dropped by release.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.gardario.haofangfa.R;

//使用方法：调用 SoundPlayer.getInstance(context).playSound(soundId);

public class SoundPlayer {

    /**
     * Cleared by release, so the next getInstance builds and loads a fresh pool.
     */
    private static SoundPlayer instance;
    private SoundPool soundPool;

    // 获取单例实例
    public static SoundPlayer getInstance(Context context) {
        // Only the first caller's Context is used; later callers get this same instance.
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }


    private SoundPlayer(Context context) {
        // Allows one active stream, so starting a sound can stop the one already playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load() decodes in the background; a sound played before its load finishes stays silent.
        soundPool.load(context, R.raw.press_music, 1);
        soundPool.load(context, R.raw.integral_music, 1);
        soundPool.load(context, R.raw.task_sound, 1);
        soundPool.load(context, R.raw.task_success, 1);
        soundPool.load(context, R.raw.task_fail, 1);
        soundPool.load(context, R.raw.task_success_end, 1);
        soundPool.load(context, R.raw.task_fail_end, 1);

        soundPool.load(context, R.raw.answer_shan_dian, 1);  // 闪电快速答题开始音乐
        soundPool.load(context, R.raw.answer_open_xiang, 1);  // 闪电快速答题开小箱子音乐
        soundPool.load(context, R.raw.answer_integral, 1);  // 闪电快速答题开小箱子积分音乐
    }

    // 播放声音
    public void playSound(int soundId) {
        // Full volume on both channels, priority 0, no looping, normal speed.
        soundPool.play(soundId, 1, 1, 0, 0, 1.0f);
    }

    // 释放资源
    public void release() {
        soundPool.release();
        instance = null;
    }

}
