package com.prinonix.lib.sdk.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A doll's detail as the server sends it: "prefix:path" image references expand to CDN URLs. */
@RunWith(RobolectricTestRunner.class)
public class WwWawaDetailTest {
    @Test
    public void imageReferencesExpandToHosts() {
        WwWawaDetail detail = new Gson().fromJson(
                "{\"id\":7,\"icon\":\"a:u/1.png\",\"pic\":\"https://x.test/p.png\","
                        + "\"detailPics\":\"i:d/1.png,f:d/2.png\"}", WwWawaDetail.class);

        assertEquals("http://127.0.0.1/avatar/u/1.png", detail.getIcon());
        assertEquals("https://x.test/p.png", detail.getPic());
        assertEquals(Arrays.asList("http://127.0.0.1/img/d/1.png", "http://127.0.0.1/attach/d/2.png"),
                detail.getDetailPics());
    }
}
