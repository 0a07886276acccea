/*
 * Holds the integer resource id for the app_name string.
 */
package com.braberex.socket.control;

public final class ResourceIds {

    public static final class StringIds {
        public static final int app_name = 2131296316;
    }
}
