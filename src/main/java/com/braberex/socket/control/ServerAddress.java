/*
 * Immutable host and port pair naming one server to connect to.
 */
package com.braberex.socket.control;

public class ServerAddress {

	public final String host;
	public final int port;

	public ServerAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}

}
