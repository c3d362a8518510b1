/*
 * Wraps a key-to-display-name map taken from an InlineValueResolver and hands its entries out as
 * ListItem pairs, either one by key or all at once.
 */
package com.mellator.BupaGlobalSchemaII;

public class ItemCollection
{
	private java.util.HashMap<String, String> items = null;
	
	/**
	 * Must run before GetItem or GetValues, because items starts out null.
	 */
	public void setValues(InlineValueResolver table)
	{
		this.items = table.valueMap;
	}
	public ListItem GetItem(String s)
	{
	    String displayName = items.get(s);
	    return displayName == null ? null : new ListItem(s, displayName);
	}
	public ListItem[] GetValues()
	{
		java.util.ArrayList<ListItem> list = new java.util.ArrayList<ListItem>();
		for (String key : this.items.keySet())
		{
			list.add(new ListItem(key, this.items.get(key)));
		}
		return list.toArray(new ListItem[list.size()]);
	}
}
