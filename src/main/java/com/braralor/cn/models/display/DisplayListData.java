/*
 * Extends the shared list result with level statistics; isAvailable null-checks its argument, not
 * the stats field.
 */
package com.braralor.cn.models.display;

import com.cymevio.base.bean.ListData;

public class DisplayListData<T> extends ListData<T> {

    public LevelModel stats;

    public boolean isAvailable(LevelModel stats) {
        return stats != null;
    }
}
