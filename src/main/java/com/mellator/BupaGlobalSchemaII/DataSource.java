/*
 * Describes a data source by its column definitions and the table query that reads it.
 */
package com.mellator.BupaGlobalSchemaII;

interface DataSource
{
	java.util.ArrayList<ColumnDefinition> getColumns();
	TableQuery getTableQuery();
}
