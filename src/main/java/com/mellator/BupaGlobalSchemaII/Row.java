/*
 * Holds one row's values in column order, along with a map from column name to array position.
 */
package com.mellator.BupaGlobalSchemaII;

class Row
{
	public Row(java.util.TreeMap<String, Integer> indexes, Object[] values)
	{
		this.columnIndex = indexes;
		this.values = values;
	}
	private java.util.TreeMap<String, Integer> columnIndex;
	private Object[] values;
	public Object getValue(String key)
	{
		// An unknown column name throws EngineErrors.fieldNotFound rather than returning null.
		if (this.columnIndex.containsKey(key))
		{
			return this.values[this.columnIndex.get(key)];
		}
		throw EngineErrors.fieldNotFound(key);
	}
	
	public Object getValueAt(int index)
	{
		return this.values[index];
	}
}
