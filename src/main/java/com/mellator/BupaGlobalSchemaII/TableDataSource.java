/*
 * Declares how rows, a single value or a key-to-value lookup table are read through a table query,
 * plus a command call and access to the query itself.
 */
package com.mellator.BupaGlobalSchemaII;

interface TableDataSource
{
	RowSet queryRows(int action, TableQuery queryInfo, java.util.ArrayList<Object> args, boolean singleRow);
	Object queryScalar(int action, TableQuery queryInfo, java.util.ArrayList<Object> args, boolean singleRow, Object defaultValue);
	InlineValueResolver queryTable(TableQuery queryInfo, String keyColumn, String valueColumn, java.util.ArrayList<Object> args);
	void execute(int action, TableQuery queryInfo, Object[] args);
	TableQuery getQuery();
}
