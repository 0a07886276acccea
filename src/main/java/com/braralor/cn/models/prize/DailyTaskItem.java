/*
 * Describes one daily task with optional progress, an identity, a status and awards keyed by
 * string; static helpers check the parts for null.
 */
package com.braralor.cn.models.prize;

import java.util.Map;

public class DailyTaskItem {
    public ProcessEntity process;
    public String identity;
    public int status;
    public Map<String, PrizeTask> awards;

    public static class ProcessEntity {
        public int current;
        public int count;
    }

    /**
     * Falls back to 1 when process is null, so callers never dereference a missing progress
     * object.
     */
    public int getProcessCurrent() {
        return isProcessAvailable(process) ? process.current : 1;
    }

    /**
     * False for a null map and for an empty one.
     */
    public static boolean isMapAvailable(Map<String, PrizeTask> data) {
        return data != null && data.size() > 0;
    }


    public static boolean isProcessAvailable(ProcessEntity process) {
        return process != null;
    }
}
