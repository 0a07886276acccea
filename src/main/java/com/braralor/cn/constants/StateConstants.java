/*
 * Three consecutive int codes, 0, 1 and 2, for ordered type values.
 */
package com.braralor.cn.constants;

public class StateConstants {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
}
