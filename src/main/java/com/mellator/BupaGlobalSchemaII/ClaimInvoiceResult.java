/*
 * Plain data holder for one invoice's result; its line-result and message lists start empty and
 * are untyped.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

public class ClaimInvoiceResult {
	public ArrayList<Object> ClaimInvoiceLines = new ArrayList<Object>();
	public ArrayList<Object> Messages = new ArrayList<Object>();
	public String InvoiceNumber;
}
