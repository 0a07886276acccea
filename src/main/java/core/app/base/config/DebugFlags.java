package core.app.base.config;

/**
 * The app's debug switch. It is off unless the JVM is started with -Dapp.debug=true.
 */
public final class DebugFlags {
    public static final boolean DEBUG = Boolean.getBoolean("app.debug");

    private DebugFlags() {
    }
}
