/*
 * One validation message fired by an element against a target. It starts active and unsuppressed,
 * and update later rewrites its flags and message.
 */
package com.mellator.BupaGlobalSchemaII;

class ValidationReason
{
    public boolean IsActive;
    public String Message;
    public String FiredByElementId;
    public String Target;

    boolean overridable;
    boolean suppressed;

    NamedAccessor target;

    public ValidationReason(String firedBy, NamedAccessor target, String message, boolean overridable)
    {
        this.IsActive = true;
        this.suppressed = false;
        this.FiredByElementId = firedBy;
        this.target = target;
        // The target name is copied once here, and update does not refresh it.
        this.Target = target.getTargetName();
        
		this.Message = message;
        this.overridable = overridable;
    }

    public void update(boolean isActive, boolean overridable, boolean isSuppressed, String message)
    {
        this.IsActive = isActive;
        this.overridable = overridable;
        this.suppressed = isSuppressed;
        this.Message = message;
    }
}
