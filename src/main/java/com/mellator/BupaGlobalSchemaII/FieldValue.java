package com.mellator.BupaGlobalSchemaII;

class FieldValue
 {
	/**
	 * The name is used as the key of an entry in an InlineValueResolver.
	 */
	public FieldValue(String name, Object value)
	{
	    this.name = name;
	    this.value = value;
	}
	Object value;
	String name;
}
