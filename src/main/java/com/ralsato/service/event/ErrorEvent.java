/*
 * Wraps an exception; reason() returns its message, which can be null.
 */
package com.ralsato.service.event;

public class ErrorEvent {

	Exception exception;

	public ErrorEvent(final Exception exception) {
		this.exception = exception;
	}

	public String reason() {
		return exception.getMessage();
	}
}
