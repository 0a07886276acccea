/*
 * A process-wide singleton that plays short sound effects through one SoundPool. init must run
 * first: it loads seven raw sounds into the pool, keys their pool IDs by SoundEffect and reads the
 * user's sound preference once. play checks that state, then plays the effect scaled to the
 * current music volume. release frees the pool and turns playback off until init runs again.
 */
package com.braralor.cn.ui.live;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.braralor.cn.R;
import com.braralor.cn.config.AppPreferences;
import com.cymevio.base.AppCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 SoundPool 的音效播放
 */
public class SoundManager {
    private static SoundManager instance = null;

    private SoundPool soundPool;
    private Map<SoundEffect, Integer> soundIds = null;
    /**
     * Read from preferences only in init, so a later change to the setting takes effect at the
     * next init. release sets it to false.
     */
    private boolean soundEnabled = false;

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        synchronized (SoundManager.class) {
            if (instance == null) {
                instance = new SoundManager();
            }
            return instance;
        }
    }

    public void init(Context context) {
        soundIds = new HashMap<>(10);
        // Up to 15 sounds can play at once, on the music stream.
        soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 5);
        soundIds.put(SoundEffect.CatchFail, soundPool.load(context, R.raw.catch_fail_music, 1));
        soundIds.put(SoundEffect.CatchSuccess, soundPool.load(context, R.raw.catch_success_music, 1));
        soundIds.put(SoundEffect.ExchangeCoin, soundPool.load(context, R.raw.game_exchange_music, 1));
        soundIds.put(SoundEffect.OnlineGame, soundPool.load(context, R.raw.game_online_music, 1));
        soundIds.put(SoundEffect.Operate, soundPool.load(context, R.raw.game_operate_music, 1));
        soundIds.put(SoundEffect.SharePrinter, soundPool.load(context, R.raw.share_printer_music, 1));
        soundIds.put(SoundEffect.SwitchCamare, soundPool.load(context, R.raw.switch_camare_music, 1));

        soundEnabled = AppPreferences.getInstance().isOperateMusicOpen();
    }


    public void play(SoundEffect soundEffect) {
        if (!soundEnabled) {
            return;
        }
        if (soundPool == null || soundIds == null) {
            return;
        }
        Integer soundId = soundIds.get(soundEffect);
        if (soundId != null) {
            // Scales by the music stream's current level: volume 6 out of a maximum of 15 plays at
            // 0.4 on both channels.
            AudioManager mgr2 = (AudioManager) AppCache.getContext().getSystemService(Context.AUDIO_SERVICE);
            float volumnCurrent = mgr2.getStreamVolume(AudioManager.STREAM_MUSIC); // 当前音量
            float volumnMax = mgr2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = (float) volumnCurrent / (float) volumnMax;
            // Priority 1, no loop, normal rate.
            soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
        if (soundIds != null) {
            soundIds.clear();
        }
        // The pool field still refers to the released pool, but this flag makes play return before
        // touching it.
        soundEnabled = false;
    }


    public enum SoundEffect {
        CatchFail(1), //抓取失败
        CatchSuccess(2), // 抓取成功
        ExchangeCoin(3), // 兑换币
        OnlineGame(4), // 正在游戏
        Operate(5), // 操作
        SharePrinter(6), //分享+打印
        SwitchCamare(7); // 切换摄像头
        /**
         * Separate from the SoundPool ID: soundIds is keyed on the enum constant, not on this
         * number.
         */
        private int soundId;

        SoundEffect(int soundId) {
            this.soundId = soundId;
        }

        public int getSoundId() {
            return soundId;
        }
    }


}
