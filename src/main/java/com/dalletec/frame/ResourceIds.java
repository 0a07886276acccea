package com.dalletec.frame;

/**
 * The resources of the frame's CustomDialog: its theme, its layout and the views it looks up.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Style {
        public static final int dialog_content = R.style.dialog_content;
    }

    public static final class Layout {
        public static final int dialog_custom_layout = R.layout.dialog_custom_layout;
    }

    public static final class Id {
        public static final int dialog_main = R.id.dialog_main;
        public static final int custom_dialog_title_layout = R.id.custom_dialog_title_layout;
        public static final int custom_dialog_title_tv = R.id.custom_dialog_title_tv;
        public static final int custom_dialog_title_summary_tv = R.id.custom_dialog_title_summary_tv;
        public static final int custom_dialog_content_layout = R.id.custom_dialog_content_layout;
        public static final int custom_dialog_content_tv = R.id.custom_dialog_content_tv;
        public static final int custom_dialog_bottom_layout = R.id.custom_dialog_bottom_layout;
        public static final int dialog_devide_line = R.id.dialog_devide_line;
        public static final int btn_dialog_cancel = R.id.btn_dialog_cancel;
        public static final int btn_dialog_ok = R.id.btn_dialog_ok;
    }
}
