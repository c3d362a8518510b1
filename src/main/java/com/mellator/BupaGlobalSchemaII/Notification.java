package com.mellator.BupaGlobalSchemaII;

/**
 * Represents a notification that has been created by the rule engine.
 */
public class Notification implements ISdkElement {
	public int Id;
	public String Name;
	public String ElementId;
	public String AssociatedField;
	/**
	 * Null until set; stays null when the notification fires only once.
	 */
	public Long MultiFireOrdinal = null;
	public String Type;
	/**
	 * New notifications start active.
	 */
	public boolean IsActive = true;

	/** 
	 * Constructs a new instance of the Notification type.
	 * @param id 
	 * @param name 
	 * @param elementId
	 * @param type
	 * @param associatedField 
	 */
	public Notification(int id, String name, String elementId, String type, String associatedField) {
		this.Id = id;
		this.Name = name;
		this.ElementId = elementId;
		this.Type = type;
		this.AssociatedField = associatedField;
	}

	/**
	 * Gets the element id.
	 * @returns The element id.
	 */
	public String GetElementId() { 
    	return this.ElementId;
    }

	/**
	 * Gets the element type.
	 * @returns The element type.
	 */
	public String GetElementType() {
    	return "Notification";
    }
  
	/**
	 * Gets the element name.
	 * @returns The element name.
	 */
	public String GetName() {
    	return this.Name;
    }
}
