package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

/**
 * Contains information about the outcome of a rule execution.
 */
public class RuleExecutionLog {
	/**
	 * Starts true and HasErrors starts false, so a new log reads as successful until told
	 * otherwise.
	 */
	private boolean ok;
	/**
		Gets a value indicating whether rule execution was successful and without errors.
	 */
	public boolean isOk() { 
		return this.ok;
	}
	public void setOk(boolean value) { 
		this.ok = value;
	}
	/**
		Gets a value indicating whether there were any execution errors.
	 */
	public boolean HasErrors;
	/**
		Gets a list of runtime errors that occurred during execution.
	 */
	public ArrayList<EngineException> RuntimeErrors = new ArrayList<EngineException>();
	/**
		Gets a list of messages that were logged during execution.
	 */
	public ArrayList<String> Messages = new ArrayList<String>();
	
	public RuleExecutionLog() {
        this.ok = true;
        this.HasErrors = false;
    }
}
