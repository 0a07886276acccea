package com.braralor.cn.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymevio.base.AppCache;

/**
 * One SharedPreferences file with typed getters and setters. getInstance() is the app's settings
 * file (sound, voice prompts, the room a crash left); AppStatePrefs extends it with its own file.
 */
public class AppPreferences {

    private static final String PREFS_NAME = "app_settings";
    private static final String voicePromptCountKey = "voice_prompt_count";
    private static final String voicePromptTimeKey = "voice_prompt_time";
    private static final String voiceLiveKey = "voice_live_enabled";
    private static final String musicKey = "music_enabled";
    private static final String operateMusicKey = "operate_music_open";

    private static volatile AppPreferences instance;
    private final SharedPreferences prefs;

    protected AppPreferences(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * AppCache.getContext() must already be usable on the first call.
     */
    public static AppPreferences getInstance() {
        if (instance == null)
            synchronized (AppPreferences.class) {
                if (instance == null)
                    instance = new AppPreferences(AppCache.getContext(), PREFS_NAME);
            }
        return instance;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getVoicePromptCount() {
        return getInt(voicePromptCountKey, 0);
    }

    public void setVoicePromptCount(int count) {
        putInt(voicePromptCountKey, count);
    }

    public long getVoicePromptTime() {
        return getLong(voicePromptTimeKey, 0L);
    }

    public void setVoicePromptTime(long time) {
        putLong(voicePromptTimeKey, time);
    }

    public boolean isVoiceLiveEnabled() {
        return getBoolean(voiceLiveKey, false);
    }

    public void setVoiceLiveEnabled(boolean enabled) {
        putBoolean(voiceLiveKey, enabled);
    }

    /**
     * Background music of the room; on until turned off.
     */
    public boolean isMusicEnabled() {
        return getBoolean(musicKey, true);
    }

    /**
     * Sounds of the claw controls; on until turned off.
     */
    public boolean isOperateMusicOpen() {
        return getBoolean(operateMusicKey, true);
    }
}
