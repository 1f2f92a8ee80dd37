package com.mimetra.tasks;

/**
 * A setting the library validates at start is missing or wrong. Unchecked, so it travels out of
 * the startup steps to the caller.
 */
public class InitValidateException extends RuntimeException {
	public InitValidateException(String message) {
		super(message);
	}
}
