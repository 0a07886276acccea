package com.braralor.cn;

/**
 * The app's own attribute groups. Views read these arrays by fixed index, so each array lists its
 * attributes in the order of res/values/attrs.xml, which is also ascending attribute id order, as
 * obtainStyledAttributes needs.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleable {
        /** 0 title, 1 icon, 2 append, 3 append colour, 4 append size, 5 info, 6 info colour,
         *  7 leading visibility, 8 leading left margin, 9 leading right margin. */
        public static final int[] CustomItemView = {
                R.attr.civ_a_title, R.attr.civ_b_icon, R.attr.civ_c_append, R.attr.civ_d_appendColor,
                R.attr.civ_e_appendSize, R.attr.civ_f_info, R.attr.civ_g_infoColor,
                R.attr.civ_h_leadingVisible, R.attr.civ_i_leadingMarginLeft, R.attr.civ_j_leadingMarginRight
        };

        /** 0 task head, 1 right image, 2 day text, 3 day text colour, 4 item background. */
        public static final int[] DailyItemView = {
                R.attr.div_a_taskHead, R.attr.div_b_rightImage, R.attr.div_c_dayText,
                R.attr.div_d_dayTextColor, R.attr.div_e_itemBackground
        };

        /** 0 offset x, 1 offset y, 2 count, 3 shown, 4 badge colour. */
        public static final int[] BadgeView = {
                R.attr.bv_a_offsetX, R.attr.bv_b_offsetY, R.attr.bv_c_count, R.attr.bv_d_shown,
                R.attr.bv_e_badgeColor
        };

        /** 0 stroke width, 1 stroke colour. */
        public static final int[] StrokeTextView = {
                R.attr.stv_a_strokeWidth, R.attr.stv_b_strokeColor
        };

        /** 0 face shown after the flip. */
        public static final int[] DebrisView = {
                R.attr.dv_a_positiveBackground
        };
    }
}
