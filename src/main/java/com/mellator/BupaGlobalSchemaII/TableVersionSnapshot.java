/*
 * Captures the RowSet from a SchemaVersion's Table field when built and returns it unchanged.
 */
package com.mellator.BupaGlobalSchemaII;

class TableVersionSnapshot implements ResultContainer
{
	private RowSet table;

	public TableVersionSnapshot(SchemaVersion schema)
	{
		this.table = schema.Table;
	}

	public RowSet getTable()
	{
		return table;
	}
}
