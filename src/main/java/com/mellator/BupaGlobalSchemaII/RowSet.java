/*
 * Wraps a list of rows and reports how many there are.
 */
package com.mellator.BupaGlobalSchemaII;

class RowSet
{
	private java.util.ArrayList<Row> rows;
	public RowSet(Row[] rows)
	{
		// The array is copied into a new ArrayList, whereas the list constructor keeps the
		// caller's list itself.
		this.rows = new java.util.ArrayList<Row>(java.util.Arrays.asList(rows));
	}
	public RowSet(java.util.ArrayList<Row> rows)
	{
		this.rows = rows;
	}
	public int GetCount()
	{
		return this.rows.size();
	}
	public java.util.ArrayList<Row> GetRows()
	{
		return this.rows;
	}
}
