/*
 * Runs a TableQuery against the table held by a version snapshot and shapes the result in one of
 * three ways: as rows, as a single value, or as a key-to-value lookup table. queryScalar builds on
 * queryRows, while queryTable runs the query directly and turns each row into a FieldValue entry.
 */
package com.mellator.BupaGlobalSchemaII;

class TableQueryContainer implements TableDataSource
{
	private TableVersionSnapshot queryDefinition;
	private TableQuery query;
	public TableQueryContainer(TableVersionSnapshot queryDefinition, TableQuery query)
	{
		this.queryDefinition = queryDefinition;
		this.query = query;
	}
	@Override
	public void execute(int type, TableQuery queryInfo, Object[] args)
	{
		throw EngineErrors.notImplemented("TableQueryDataContainer.Execute");
	}
	@Override
	public RowSet queryRows(int type, TableQuery queryInfo, java.util.ArrayList<Object> args, boolean terminate)
	{
		RowSet rowSet = this.query.execute(this.queryDefinition.getTable(), args);
		// When terminate is set, only the first row is kept. It is copied into a new list instead
		// of keeping the subList view.
		if (terminate && rowSet.GetCount() > 0)
		{
			java.util.ArrayList<Row> rows = rowSet.GetRows();
			rows = new java.util.ArrayList<Row>(rows.subList(0, 1));
			rowSet = new RowSet(rows);
		}
		return rowSet;
	}
	@Override
	public Object queryScalar(int type, TableQuery queryInfo, java.util.ArrayList<Object> args, boolean terminate, Object defaultValue)
	{
		RowSet rowSet = this.queryRows(type, queryInfo, args, terminate);
		if (terminate && java.math.BigDecimal.valueOf(rowSet.GetCount()).compareTo(java.math.BigDecimal.ONE) > 0)
		{
			throw EngineErrors.expectedZeroOrOneRows(String.valueOf(rowSet.GetCount()));
		}
		// With no rows, the caller's defaultValue comes back; otherwise the first column of the
		// first row is returned.
		if (rowSet.GetCount() == 0)
		{
			return defaultValue;
		}
		return rowSet.GetRows().get(0).getValueAt(0);
	}
	@Override
	public TableQuery getQuery()
	{
		return this.query;
	}
	@Override
	public InlineValueResolver queryTable(TableQuery queryInfo, String keyColumn, String valueColumn, java.util.ArrayList<Object> args)
	{
		// A null or empty value column falls back to the key column, so each entry maps a key to
		// its own value.
		if (ConversionUtils.isNullOrEmpty(valueColumn))
		{
			valueColumn = keyColumn;
		}
		java.util.ArrayList<FieldValue> entries = new java.util.ArrayList<FieldValue>();
		for (Row row : this.query.execute(this.queryDefinition.getTable(), args).GetRows())
		{ entries.add(new FieldValue(ConversionUtils.toText(row.getValue(keyColumn)), row.getValue(valueColumn)));
		}
		InlineValueResolver table = new InlineValueResolver();
		table.loadFromEntries(entries);
		return table;
	}
}
