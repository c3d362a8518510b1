/*
 * Contract for a named value list that yields a resolver and reports its list type.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;

interface InlineValueListDefinition {

	public InlineValueResolver resolve(ListResultFactory factory, LocalDateTime start, LocalDateTime end, NameValuePair[] properties);

	public String getListType();
}
