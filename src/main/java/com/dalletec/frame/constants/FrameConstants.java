/*
 * Shared constants: byte sizes, two list load types, ids for the dialog handler's messages, a
 * timeout and a blank page URL.
 */
package com.dalletec.frame.constants;

public class FrameConstants {
    /**
     * Size constants in bytes
     */
    public static final int KILOBYTE = 1024;
    /**
     * 1024 * 1024 = 1048576 bytes.
     */
    public static final int MEGABYTE = KILOBYTE * 1024;

    public static final int REFRESH_TYPE = 1;
    public static final int LOAD_MORE_TYPE = 2;

    /**
     * Handler message ids used by the dialog helper
     */
    public static final int MSG_SHOW_DIALOG = 17;
    public static final int MSG_DISMISS_DIALOG = 18;
    public static final int MSG_SHOW_LOADING = 19;
    public static final int MSG_DISMISS_LOADING = 20;
    /**
     * DialogHelper's handler switches on ids 17 through 22, so they must stay distinct.
     */
    public static final int MSG_UPDATE_PROGRESS = 21;
    public static final int MSG_DISMISS_PROGRESS = 22;

    public static final int TIMEOUT_MS = 5000;
    public static final String BLANK_PAGE_URL = "about:blank";
}
