package com.braralor.cn.ui.recharge;

import android.app.Activity;

import com.braralor.cn.models.rich.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A pay attempt that no pay SDK confirms reports "not paid" (0), never success.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogHelperTest {

    private static List<Integer> pay(PayChannel channel, Order order) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<Integer> results = new ArrayList<>();
        PayDialogHelper.pay(activity, channel, order, results::add);
        return results;
    }

    @Test
    public void channelsWithoutAnSdkReportNotPaid() {
        List<Integer> results = pay(PayChannel.AliPay, new Order("o1", "{}"));
        assertEquals(1, results.size());
        assertEquals(PayDialogHelper.RESULT_FAILED, (int) results.get(0));
        assertEquals(PayDialogHelper.RESULT_FAILED, (int) pay(PayChannel.JiuQiu, new Order("o2", "{}")).get(0));
    }

    @Test
    public void weChatRequestNobodyTakesReportsNotPaid() {
        // no WeChat app on the device: the request is not sent and the attempt ends unpaid
        String credential = "{\"appid\":\"wx-test\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        List<Integer> results = pay(PayChannel.WeiXin, new Order("o3", credential));
        assertEquals(1, results.size());
        assertEquals(PayDialogHelper.RESULT_FAILED, (int) results.get(0));
    }

    @Test
    public void weChatWithABrokenCredentialReportsNotPaid() {
        List<Integer> results = pay(PayChannel.WeiXin, new Order("o4", "not json"));
        assertEquals(PayDialogHelper.RESULT_FAILED, (int) results.get(0));
    }
}
