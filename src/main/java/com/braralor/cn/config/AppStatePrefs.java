/*
 * Stores small UI and device state values, such as layout positions, beauty settings, gift combo
 * counts and keyboard height, through the put/get helpers inherited from AppPreferences. The name
 * "app_config" is passed to the parent. A single lazily created instance is bound to the
 * application context from AppCache.
 */
package com.braralor.cn.config;

import android.content.Context;
import android.support.annotation.IntRange;

import com.cymevio.base.AppCache;

/**
 * APP 信息配置及缓存工具类
 */
public class AppStatePrefs extends AppPreferences {

    private static final String logTag = "AppConfigUtil";

    private static final String softInputHeightKeyPrefix = ":SOFT_INPUT_HEIGHT";
    private static final String locationKeyPrefix = ":LOCATION_POSITION";
    private static final String beautyFaceKeyPrefix = ":BEAUTY_PARAMS_FACE";
    private static final String beautyTypeKey = ":BEAUTY_PARAMS_TYPE";
    private static final String giftConfigCopyKey = ":GIFT_CONFIG_COPY_STATE";
    private static final String giftComboCopyKey = ":GIFT_COMBO_COPY_STATE";
    private static final String giftConfigKey = ":GIFT_CONFIG_STATE";
    private static final String giftComboKey = ":GIFT_COMBO_STATE";


    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile AppStatePrefs instance;

    private AppStatePrefs(Context context) {
        super(context, "app_config");
    }

    public static AppStatePrefs getInstance() {
        if (instance == null)
            synchronized (AppStatePrefs.class) {
                if (instance == null)
                    instance = new AppStatePrefs(AppCache.getContext());
            }

        return instance;
    }

    public void setHorLiveDanmakuEnabled(boolean horLiveDanmakuEnabled) {
        putBoolean(horLiveDanmakuKey, horLiveDanmakuEnabled);
    }

    public boolean isHorLiveDanmakuEnabled() {
        // Reads as enabled when never set.
        return getBoolean(horLiveDanmakuKey, true);
    }


    private static final String horLiveDanmakuKey = ":HOR_LIVE_DANMA_KU_STATE";

    private static final String resetDebugKey = ":RESET_DEBUG_STATE";

    public void setResetDebugState(boolean state) {
        putBoolean(resetDebugKey, state);
    }

    /**
     * The argument is only the default returned when nothing has been saved.
     */
    public boolean isResetDebugState(boolean state) {
        return getBoolean(resetDebugKey, state);
    }


    /**
     * Type 1 selects the copy key and every other type selects the main key; getGiftCombo uses the
     * same split, and both counts default to 0.
     */
    public void saveGiftComboCopy(int comboCopy, int type) {
        if (type == 1) {
            putInt(giftComboCopyKey, comboCopy);
        } else {
            putInt(giftComboKey, comboCopy);
        }
    }

    public int getGiftCombo(int type) {
        if (type == 1) {
            return getInt(giftComboCopyKey, 0);
        } else {
            return getInt(giftComboKey, 0);
        }
    }


    public void setBeautyFaceParam(String param, int idx) {
        // One entry per index: idx 2 writes under ":BEAUTY_PARAMS_FACE2", and unset indices read
        // back as null.
        putString(beautyFaceKeyPrefix + idx, param);
    }

    public String getBeautyFaceParam(int idx) {
        return getString(beautyFaceKeyPrefix + idx, null);
    }


    public void setBeautyType(int type) {
        putInt(beautyTypeKey, type);
    }


    public int getBeautyType() {
        // Reads 1 when never set.
        return getInt(beautyTypeKey, 1);
    }

    /**
     * 保存位置,position与type均取0或1
     */
    public void setLocationPosition(@IntRange(from = 0, to = 1) int position, @IntRange(from = 0, to = 1) int type) {
        // The key is the prefix plus type, so setLocationPosition(1, 0) stores 1 under
        // ":LOCATION_POSITION0"; the IntRange annotations are lint hints only, and other values
        // are still stored.
        putInt(locationKeyPrefix + type, position);
    }

    public int getLocationPosition(@IntRange(from = 0, to = 1) int type) {
        return getInt(locationKeyPrefix + type, 0);
    }

    /**
     * 保存默认位置
     */
    public void saveDefaultLocations() {
       // Type 0 gets position 0 and type 1 gets position 1; an unset type also reads 0.
       putInt(locationKeyPrefix + 0, 0);
       putInt(locationKeyPrefix + 1, 1);
   }


    /**
     * Heights are stored per host value and read 0 until set.
     */
    public int getSoftInputHeight(int host) {
        return getInt(softInputHeightKeyPrefix + host, 0);
    }

    public void setSoftInputHeight(int height, int host) {
        putInt(softInputHeightKeyPrefix + host, height);
    }


}
