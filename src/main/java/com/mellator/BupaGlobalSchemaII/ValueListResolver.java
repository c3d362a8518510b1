/*
 * Looks up inline tables and value lists by name in the engine's host and resolves them, choosing
 * version dates by schema tag. A table uses a non-default version's effective and created dates,
 * and otherwise resolves with null dates. A list takes dates from a version only when it is
 * table-backed or SQL-query based, and every other list type resolves with null dates.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;

public class ValueListResolver 
{
	private EngineSession engine;

	public ValueListResolver(EngineSession engine)
	{
		this.engine = engine;
	}

	public NameValuePair CreatePassThruQueryParameter(String name, String value)
	{
		return new NameValuePair(name, value);
	}

	public RowSet GetInlineTable(String schemaName, String schemaTag)
	{
		VersionedTable table = (VersionedTable)engine.host.findElement(schemaName);		
		if (table == null)
		{
			throw EngineErrors.inlineTableNotFound(schemaName);
		}

		TableVersionSnapshot result = null;
		// A null tag, or a tag naming the default version, falls through to the null-date
		// resolution below.
		if (schemaTag != null)
		{
			SchemaVersion versionInfo = table.getVersionByKey(schemaTag);
			if (!versionInfo.IsDefaultVersion)
			{
				result = table.resolve(this.engine, versionInfo.EffectiveAsOfDate, versionInfo.CreatedAsOfDate);
			}
		}

		if (result == null)
		{
			result = table.resolve(this.engine, null, null);
		}

		return result.getTable();
	}

	public ItemCollection GetValueList(String listName, String schemaTag, NameValuePair[] listParameters)
	{
		InlineValueListDefinition valueList = (InlineValueListDefinition)engine.host.findElement(listName);

		if (valueList == null)
		{
			throw EngineErrors.valueListNotFound(listName);
		}

		// Get the effective calendaring date. 
		LocalDateTime effectiveAsOfDate = null, createdAsOfDate = null;
		// The list type string decides where versions come from: the list's own versioned table,
		// or the schema of its table query.
		if (ConversionUtils.stringEquals(valueList.getListType(), "TableValueList"))
		{
			if (!((TableValueList)valueList).getTableVersions().getVersionByKey(schemaTag).IsDefaultVersion)
			{
				effectiveAsOfDate = ((TableValueList)valueList).getTableVersions().getVersionByKey(schemaTag).EffectiveAsOfDate;
				createdAsOfDate = ((TableValueList)valueList).getTableVersions().getVersionByKey(schemaTag).CreatedAsOfDate;
			}
		}
		else if (ConversionUtils.stringEquals(valueList.getListType(), "SqlQueryValueList"))
		{
			TableQuery table = ((DataSource)valueList).getTableQuery();
			// A SQL list without a table query keeps null dates.
			if (table != null && !table.getSchema().getVersionByKey(schemaTag).IsDefaultVersion)
			{
				effectiveAsOfDate = table.getSchema().getVersionByKey(schemaTag).EffectiveAsOfDate;
				createdAsOfDate = table.getSchema().getVersionByKey(schemaTag).CreatedAsOfDate;
			}
		}

		ItemCollection items = new ItemCollection();		
		// The engine's listResultFactory builds the resolver, which is stored in a fresh
		// ItemCollection.
		items.setValues(valueList.resolve(engine.listResultFactory, effectiveAsOfDate, createdAsOfDate, listParameters));
		return items;
	}
}
