// Starts the stand-ins of the claw library's backend and the app gateway (see ClawApiStandIn and
// GatewayStandIn) on 127.0.0.1 and free ports, and points the settings at them: claw.api.url,
// claw.gateway.host, claw.gateway.port, claw.app.id and claw.app.key. Call it before the SDK's
// build config (com.prinonix.buildconfig.SdkBuildConfig) is first read. The app gateway's address
// is put in the settings app.gateway.host and app.gateway.port, for the app's ServerConfig
// (gatewayHost/gatewayPort).
package standin.claw;

import android.content.Context;

import java.io.IOException;

import standin.gateway.GatewayStandIn;

public final class ClawStandIns {
    private final GatewayStandIn sdkGateway;
    private final GatewayStandIn appGateway;
    private final ClawApiStandIn clawApi;

    private ClawStandIns(GatewayStandIn sdkGateway, GatewayStandIn appGateway, ClawApiStandIn clawApi) {
        this.sdkGateway = sdkGateway;
        this.appGateway = appGateway;
        this.clawApi = clawApi;
    }

    /**
     * Starts them with an app gateway that takes any non-empty session token.
     *
     * @param appId  the appId the SDK server accepts
     * @param appKey its key
     */
    public static ClawStandIns start(Context context, String appId, String appKey) throws IOException {
        return start(context, appId, appKey, new GatewayStandIn.TokenCheck() {
            @Override
            public boolean accept(int uid, String token) {
                return token != null && !token.isEmpty();
            }
        });
    }

    /**
     * @param appTokenCheck decides which app session tokens the app gateway accepts (the app's
     *                      HTTP stand-in knows the sessions it gave out)
     */
    public static ClawStandIns start(Context context, String appId, String appKey,
                                     GatewayStandIn.TokenCheck appTokenCheck) throws IOException {
        final ClawApiStandIn[] api = new ClawApiStandIn[1];
        GatewayStandIn sdkGateway = new GatewayStandIn(context, new GatewayStandIn.TokenCheck() {
            @Override
            public boolean accept(int uid, String token) {
                return api[0].isIssuedToken(token);
            }
        }).start();
        GatewayStandIn appGateway = new GatewayStandIn(context, appTokenCheck).start();
        api[0] = new ClawApiStandIn(context, appId, appKey, sdkGateway).start();
        api[0].setAppGateway(appGateway);
        System.setProperty("claw.api.url", api[0].getBaseUrl());
        System.setProperty("claw.gateway.host", sdkGateway.getHost());
        System.setProperty("claw.gateway.port", String.valueOf(sdkGateway.getPort()));
        System.setProperty("claw.app.id", appId);
        System.setProperty("claw.app.key", appKey);
        System.setProperty("app.gateway.host", appGateway.getHost());
        System.setProperty("app.gateway.port", String.valueOf(appGateway.getPort()));
        return new ClawStandIns(sdkGateway, appGateway, api[0]);
    }

    public GatewayStandIn getSdkGateway() {
        return sdkGateway;
    }

    public GatewayStandIn getAppGateway() {
        return appGateway;
    }

    public ClawApiStandIn getClawApi() {
        return clawApi;
    }

    public void stop() throws IOException {
        clawApi.stop();
        sdkGateway.stop();
        appGateway.stop();
    }
}
