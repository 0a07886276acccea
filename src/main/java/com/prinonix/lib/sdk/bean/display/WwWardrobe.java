package com.prinonix.lib.sdk.bean.display;

import com.prinonix.lib.sdk.bean.WwListData;

public class WwWardrobe<T> extends WwListData<T> {
    private WwWardrobeLevel stats;

    /**
     * True only when stats were set; getStats() returns null otherwise.
     */
    public boolean isAvailable(){
        return stats != null;
    }

    public WwWardrobeLevel getStats() {
        return stats;
    }
}
