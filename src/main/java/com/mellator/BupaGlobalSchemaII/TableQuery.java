/*
 * Filters a table's rows using arguments, exposes the versioned table, and builds a query
 * container for given dates.
 */
package com.mellator.BupaGlobalSchemaII;

interface TableQuery
{
	RowSet execute(RowSet table, java.util.ArrayList<Object> args);
	VersionedTable getSchema();
	TableQueryContainer createQuery(EngineSession engine, java.time.LocalDateTime createdOnDate, java.time.LocalDateTime effectiveDate);
}
