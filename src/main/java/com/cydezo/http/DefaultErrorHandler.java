/*
 * Fallback ErrorHandler that HttpCallback creates when no registered handler answers; it accepts
 * every code.
 */
package com.cydezo.http;

import com.cydezo.ui.ActivityHost;

public class DefaultErrorHandler implements ErrorHandler {

	ActivityHost host;

	public DefaultErrorHandler(ActivityHost host) {
		this.host = host;
	}

	@Override
	public boolean handles(int code) {
		return true;
	}
}
