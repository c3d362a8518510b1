/*
 * Holds a public name and a string value as a simple pair.
 */
package com.mellator.BupaGlobalSchemaII;

public class NameValuePair
{
	public String Value;
	public String Name;
	public NameValuePair(String name, String value)
	{
		this.Name = name;
		this.Value = value;
	}
}
