/*
 * Pairs a stored value with the text that is shown for it.
 */
package com.mellator.BupaGlobalSchemaII;

public class ListItem
{
	public ListItem(String value, String display)
    {
		this.Value = value;
		this.DisplayName = display;
	}
	
	public String DisplayName;
	public String Value;
}
