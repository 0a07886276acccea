package com.dalletec.frame.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {

    @Test
    public void repeatTapsWithinTheIntervalAreDropped() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(ClickUtils.isClickable());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(ClickUtils.isClickable());
        // The dropped tap did not restart the interval: 600 ms after the allowed one passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(ClickUtils.isClickable());
    }

    @Test
    public void tapRightAfterALongPressIsDropped() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ClickUtils.onPressEnd();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertFalse(ClickUtils.isClickable());
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        assertTrue(ClickUtils.isClickable());
    }
}
