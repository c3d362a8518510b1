/*
 * Summarises the reasons for one target. IsActive is true whenever the reasons array is non-empty,
 * and the target name is copied at construction.
 */
package com.mellator.BupaGlobalSchemaII;

class ValidationResult 
{
	public boolean IsActive;
	public String Message;
	public String Target;
	public ValidationReason[] ActiveReasons;

	NamedAccessor target;

	public ValidationResult(NamedAccessor target, String message, ValidationReason[] reasons)
	{		
		this.target = target;
		this.Target = target.getTargetName();
		this.Message = message;		
		this.ActiveReasons = reasons;
		this.IsActive = reasons.length > 0;
	}
}
