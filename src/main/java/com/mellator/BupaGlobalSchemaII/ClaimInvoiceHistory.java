/*
 * Plain data holder for a past invoice; its untyped line list starts empty.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

public class ClaimInvoiceHistory {
	public String ProviderId;
	public String CountryCode;
	public Long InvoiceNumber;
	public ArrayList<Object> InvoiceLines = new ArrayList<Object>();
	public String DiagnosisCode;
}
