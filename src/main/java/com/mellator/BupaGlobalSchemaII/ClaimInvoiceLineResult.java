/*
 * Plain data holder for a line number and a severity level, both null until set.
 */
package com.mellator.BupaGlobalSchemaII;

public class ClaimInvoiceLineResult {
	public Long InvoiceLineNumber;
	public Long SeverityLevel;
}
