/*
 * Immutable host and port pair used as a link target.
 */
package com.quararen.core;

public class WwHost {
  public final String host;
  public final int port;

  public WwHost(String host, int port) {
    this.host = host;
    this.port = port;
  }
}
