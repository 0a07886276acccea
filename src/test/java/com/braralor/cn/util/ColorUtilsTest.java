package com.braralor.cn.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void hexKeepsAlphaOnlyWhenSet() {
        assertEquals("ff3e53", ColorUtils.toHex(0xff3e53));
        assertEquals("0000ff", ColorUtils.toHex(0xff));
        assertEquals("80ff0000", ColorUtils.toHex(0x80ff0000));
    }
}
