/*
 * Plain data holder for a month and a count; both Long fields start null.
 */
package com.mellator.BupaGlobalSchemaII;

public class ClaimsPerMonth {
	public Long Month;
	public Long Count;
}
