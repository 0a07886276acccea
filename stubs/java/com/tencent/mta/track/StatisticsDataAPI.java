// Stand-in for Tencent MTA track (com.tencent.mta.track), which no registry serves: nothing is
// tracked here.
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {
    private static StatisticsDataAPI instance;

    private StatisticsDataAPI() {
    }

    public static synchronized StatisticsDataAPI instance(Context context) {
        if (instance == null) {
            instance = new StatisticsDataAPI();
        }
        return instance;
    }
}
