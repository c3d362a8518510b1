/*
 * A value list backed by a VersionedTable, with a table name and key.
 */
package com.mellator.BupaGlobalSchemaII;

interface TableValueList 
{
	VersionedTable getTableVersions();
	String getTableName();
	String getTableKey();
}
