package com.mellator.BupaGlobalSchemaII;

interface TableDataSource
{
	/**
	 * With singleRow set, the result is trimmed to at most the first row.
	 */
	RowSet queryRows(int action, TableQueryContext queryInfo, java.util.ArrayList<Object> args, boolean singleRow);
	Object queryScalar(int action, TableQueryContext queryInfo, java.util.ArrayList<Object> args, boolean singleRow, Object defaultValue);
	DataTable queryTable(TableQueryContext queryInfo, String keyColumn, String valueColumn, java.util.ArrayList<Object> args);
	void execute(int action, TableQueryContext queryInfo, Object[] args);
	TableQuery getQuery();
}
