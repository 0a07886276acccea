/*
 * A paged list of T that may also carry a LevelModel, held in stats.
 */
package com.prinonix.lib.sdk.bean.display;

import com.braralor.cn.models.display.LevelModel;
import com.prinonix.lib.sdk.bean.WwListData;

public class WwWardrobe<T> extends WwListData<T> {
    private LevelModel stats;

    /**
     * This is true only when stats is non-null.
     */
    public boolean isAvailable(){
        return stats != null;
    }

    public LevelModel getStats() {
        return stats;
    }
}
