package com.prinonix.lib.sdk.constants;

/**
 * The two cameras of a machine: front and right side.
 */
public enum CamareDirection {
    Front,
    Right
}
