/*
 * An empty final class with no members or behavior.
 */
package com.prinonix.buildconfig;

public final class ReservedConfig {
}
