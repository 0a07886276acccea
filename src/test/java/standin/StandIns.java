package standin;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.claw.ClawApiStandIn;
import standin.gateway.GatewayStandIn;

/**
 * Starts the stand-in servers once per sandbox and points the settings at them, before the SDK's
 * build config is read.
 */
public final class StandIns {
    public static final String APP_ID = "claw-app";
    public static final String APP_KEY = "claw-app-key";

    public static GatewayStandIn sdkGateway;
    public static GatewayStandIn appGateway;
    public static ClawApiStandIn clawApi;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (clawApi != null) {
            return;
        }
        Context context = RuntimeEnvironment.getApplication();
        final ClawApiStandIn[] api = new ClawApiStandIn[1];
        sdkGateway = new GatewayStandIn(context, new GatewayStandIn.TokenCheck() {
            @Override
            public boolean accept(int uid, String token) {
                return api[0].isIssuedToken(token);
            }
        }).start();
        appGateway = new GatewayStandIn(context, new GatewayStandIn.TokenCheck() {
            @Override
            public boolean accept(int uid, String token) {
                return token != null && !token.isEmpty();
            }
        }).start();
        api[0] = clawApi = new ClawApiStandIn(context, APP_ID, APP_KEY, sdkGateway).start();
        clawApi.setAppGateway(appGateway);
        System.setProperty("claw.api.url", clawApi.getBaseUrl());
        System.setProperty("claw.gateway.host", sdkGateway.getHost());
        System.setProperty("claw.gateway.port", String.valueOf(sdkGateway.getPort()));
        System.setProperty("claw.app.id", APP_ID);
        System.setProperty("claw.app.key", APP_KEY);
    }

    /**
     * Runs the main looper (advancing its clock by stepMs each round) until the condition holds.
     */
    public static boolean await(Callable<Boolean> condition, long stepMs, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(stepMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
