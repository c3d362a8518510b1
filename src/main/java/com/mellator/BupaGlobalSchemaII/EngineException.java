/*
 * Unchecked engine exception that carries an error code beside its message; the second constructor
 * also keeps an inner runtime exception as its cause.
 */
package com.mellator.BupaGlobalSchemaII;

/**
 * Represents an unhandled rule-engine error.
 */
@SuppressWarnings("serial")
public class EngineException extends RuntimeException {
	/**
	 * Public and mutable; each constructor sets it from its code argument.
	 */
	public String ErrorCode;

	public EngineException(String code, String message) {
		super(message);
		ErrorCode = code;
	}

	public EngineException(String code, String message, RuntimeException innerException) {
		super(message, innerException);
		ErrorCode = code;
	}
}
