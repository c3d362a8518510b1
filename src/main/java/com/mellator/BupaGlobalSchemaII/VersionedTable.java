/*
 * A table with several SchemaVersion entries, found by date, date range, key or default. resolve
 * yields a TableVersionSnapshot for the given dates, and ValueListResolver calls it with null
 * dates for the default.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.ArrayList;

interface VersionedTable
{
	SchemaVersion findVersionAsOf(LocalDateTime effectiveAsOf);
	SchemaVersion findVersionInRange(LocalDateTime createdAsOf, LocalDateTime effectiveAsOf);
	TableVersionSnapshot resolve(EngineSession engine, LocalDateTime effectiveAsOf, LocalDateTime createdAsOf);
	ArrayList<SchemaVersion> getVersions();
	SchemaVersion getDefaultVersion();
	SchemaVersion getVersionByKey(String key);
}
