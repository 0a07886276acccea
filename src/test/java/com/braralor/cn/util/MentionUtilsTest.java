package com.braralor.cn.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinonix.lib.sdk.bean.WwUser;
import com.braralor.cn.models.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MentionUtilsTest {

    @Test
    public void mentionListFindsTheUserByUidOnly() {
        List<WwUser> mentions = Arrays.asList(new WwUser(7, "Ann", "", 1, 0), new WwUser(9, "Bob"));
        assertTrue(mentions.contains(MentionUtils.mentionOf(new User(9, "another nick"))));
        assertFalse(mentions.contains(MentionUtils.mentionOf(new User(8, "Bob"))));
        assertFalse(mentions.contains(MentionUtils.mentionOf(null)));
    }
}
