/*
 * Integer codes 0 to 4 for report types, plus the source-only ReportType annotation.
 */
package com.prinonix.lib.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 举报类型常量
 */

public class ReportContants {
    
    /**
     * 其他直播
     */
    public static final int REPORT_TYPE_OTHER_LIVE = 0;
    /**
     * 色情直播
     */
    public static final int REPORT_TYPE_PORNO_LIVE = 1;
    /**
     * 涉政直播
     */
    public static final int REPORT_TYPE_POLITICAL_LIVE = 2;
    /**
     * 广告直播
     */
    public static final int REPORT_TYPE_AD_LIVE = 3;
    /**
     * 辱骂直播
     */
    public static final int REPORT_TYPE_ABUSE_LIVE = 4;

    
    /**
     * SOURCE retention drops the annotation at compile time, so it cannot be read by reflection at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {

    }
}
