package com.mellator.BupaGlobalSchemaII;

/**
 * Represents an unhandled rule-engine error with an attached log object.
 */
@SuppressWarnings("serial")
public class ExecutionException extends RuntimeException {
	private RuleExecutionLog log;

	/**
	 * Gets the rule execution log object.
	 */
	public RuleExecutionLog getLog() {
		return this.log;
	}

	public ExecutionException(RuleExecutionLog log) {
		// Reads the first runtime error, so the log must hold at least one; an empty list throws
		// IndexOutOfBoundsException here.
		super(log.RuntimeErrors.get(0).getMessage());
		this.log = log;
	}
}
