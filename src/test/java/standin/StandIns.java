package standin;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.claw.ClawApiStandIn;
import standin.claw.ClawStandIns;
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
        ClawStandIns standIns = ClawStandIns.start(RuntimeEnvironment.getApplication(), APP_ID, APP_KEY);
        sdkGateway = standIns.getSdkGateway();
        appGateway = standIns.getAppGateway();
        clawApi = standIns.getClawApi();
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
