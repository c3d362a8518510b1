/*
 * Holds one table column's name, its type name and whether the column must have a value.
 */
package com.mellator.BupaGlobalSchemaII;

class ColumnDefinition
 {
	String type;
	String name;
	boolean required;
	public ColumnDefinition(String name, String type, boolean required)
	{
	    this.name = name;
	    this.type = type;
	    this.required = required;
	}
}
