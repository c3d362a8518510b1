/*
 * Plain data holder whose only field is an untyped invoice list, initially empty.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;

public class InRuleResponse {
	public ArrayList<Object> ClaimInvoices = new ArrayList<Object>();
}
